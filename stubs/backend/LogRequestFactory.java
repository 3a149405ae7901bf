// Stand-in for Google transport-runtime's LogRequestFactory (not on Maven Central): type only.
package backend;

public interface LogRequestFactory {
}
