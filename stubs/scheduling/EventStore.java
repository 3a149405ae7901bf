// Stand-in for Google transport-runtime's EventStore (not on Maven Central): type only.
package scheduling;

public interface EventStore {
}
