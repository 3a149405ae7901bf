// Stand-in for the GMS measurement host (not on Maven Central); only its type is used.
package measurement;

public class MeasurementHost {
}
