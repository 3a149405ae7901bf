// Stand-in for the GMS measurement AppMetadata (not on Maven Central).
package app.measurement;

public class AppMetadata {
    public String packageName;
    public String consentSettings;
}
