// Stand-in for the GMS measurement config (not on Maven Central); only its type is used.
package measurement;

public class MeasurementConfig {
}
