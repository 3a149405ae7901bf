// Stand-in for Google transport-runtime's ApiService (not on Maven Central): type only.
package backend;

public interface ApiService {
}
