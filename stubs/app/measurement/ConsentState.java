// Stand-in for the GMS measurement consent settings (not on Maven Central).
package app.measurement;

import measurement.ConsentType;

public class ConsentState {
    public static ConsentState from(int priority, String settings) {
        return null;
    }

    public boolean isGranted(ConsentType type) {
        return false;
    }
}
