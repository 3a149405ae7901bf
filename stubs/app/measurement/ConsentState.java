// Stand-in for the GMS measurement consent settings (not on Maven Central): "G1" then one digit per
// ConsentType, '0' denied, '1' granted; a type without a digit counts as granted.
package app.measurement;

import measurement.ConsentType;

public class ConsentState {
    public final int priority;
    public final String settings;

    public ConsentState(int priority, String settings) {
        this.priority = priority;
        this.settings = settings;
    }

    public static ConsentState from(int priority, String settings) {
        return new ConsentState(priority, settings);
    }

    public boolean isGranted(ConsentType type) {
        int index = type.ordinal() + 2;
        return settings == null || !settings.startsWith("G1") || settings.length() <= index || settings.charAt(index) != '0';
    }
}
