// Stand-in for the GMS measurement database (not on Maven Central).
package app.measurement;

public class MeasurementStore {
    public Object lookup(String key) {
        return null;
    }
}
