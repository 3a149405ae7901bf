// Stand-in for Google transport-runtime's Clock (not on Maven Central): type only.
package scheduling;

public interface Clock {
}
