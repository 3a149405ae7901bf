// Stand-in for the GMS measurement service binder (not on Maven Central).
package app.measurement;

public class MeasurementService {
    public MeasurementEngine engine;
}
