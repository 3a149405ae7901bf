// Stand-in for Play Core's extraction coordinator (not on Maven Central).
package app.extractor;

public final class ExtractionCoordinator {
    public ExtractionCoordinator(AssetPackStorage storage, d3.LazyProvider provider, SliceLoader sliceLoader,
                                 FileSystemHelper fileSystem, ApkValidator validator, ExecutorFactory executors,
                                 ThreadPool threadPool, ProgressTracker progress, NotificationHelper notifications) {
    }
}
