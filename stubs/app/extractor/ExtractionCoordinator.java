// Stand-in for Play Core's extraction coordinator (not on Maven Central).
package app.extractor;

public final class ExtractionCoordinator {
    public final AssetPackStorage storage;
    public final d3.LazyProvider provider;
    public final SliceLoader sliceLoader;
    public final FileSystemHelper fileSystem;
    public final ApkValidator validator;
    public final ExecutorFactory executors;
    public final ThreadPool threadPool;
    public final ProgressTracker progress;
    public final NotificationHelper notifications;

    public ExtractionCoordinator(AssetPackStorage storage, d3.LazyProvider provider, SliceLoader sliceLoader,
                                 FileSystemHelper fileSystem, ApkValidator validator, ExecutorFactory executors,
                                 ThreadPool threadPool, ProgressTracker progress, NotificationHelper notifications) {
        this.storage = storage;
        this.provider = provider;
        this.sliceLoader = sliceLoader;
        this.fileSystem = fileSystem;
        this.validator = validator;
        this.executors = executors;
        this.threadPool = threadPool;
        this.progress = progress;
        this.notifications = notifications;
    }
}
