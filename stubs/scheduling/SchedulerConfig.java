// Stand-in for Google transport-runtime's SchedulerConfig (not on Maven Central): type only.
package scheduling;

public interface SchedulerConfig {
}
