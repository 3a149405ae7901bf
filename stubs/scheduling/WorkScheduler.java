// Stand-in for Google transport-runtime's WorkScheduler (not on Maven Central).
package scheduling;

public final class WorkScheduler {
    public WorkScheduler(EventStore eventStore, SchedulerConfig config, Clock clock) {
    }
}
