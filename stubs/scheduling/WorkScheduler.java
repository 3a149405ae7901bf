// Stand-in for Google transport-runtime's WorkScheduler (not on Maven Central).
package scheduling;

public final class WorkScheduler {
    public final EventStore eventStore;
    public final SchedulerConfig config;
    public final Clock clock;

    public WorkScheduler(EventStore eventStore, SchedulerConfig config, Clock clock) {
        this.eventStore = eventStore;
        this.config = config;
        this.clock = clock;
    }
}
