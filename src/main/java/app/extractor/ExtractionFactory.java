/*
 * Builds one of two objects on demand, chosen by the kind fixed at construction: kind 0 yields an
 * AssetPackService and any other value an ExtractionCoordinator. Each call to get constructs a new
 * instance. Most dependencies are resolved at once through their providers, while a few are passed
 * on still wrapped, so get is not called on those while building. The nine providers sit in fixed
 * fields, but each branch reads them differently, so what a field supplies depends on the kind.
 */
package app.extractor;

import android.content.Context;

public final class ExtractionFactory implements d3.Provider {
    /**
     * Selects the branch in get. Only 0 is singled out; every other value, negative ones included,
     * falls to the default branch.
     */
    public final int kind;
    public final d3.Provider contextProvider;
    public final d3.Provider storageProvider;
    public final d3.Provider configProvider;
    public final d3.Provider extractorProvider;
    public final d3.Provider callbackProvider;
    public final d3.Provider executorProvider;
    public final d3.Provider registryProvider;
    public final d3.Provider listenerProvider;
    public final d3.Provider statusProvider;

    /**
     * Each argument is stored in the field at the same position, and get reads the fields by
     * position. Argument order must therefore follow the constructor order of the object being
     * built, whatever the parameter names say.
     */
    public ExtractionFactory(
            d3.Provider contextSource,
            d3.Provider storageDir,
            d3.LazyProvider registryClient,
            d3.Provider fileOps,
            d3.LazyProvider verificationHelper,
            d3.LazyProvider downloadWorker,
            d3.LazyProvider processorFactory,
            d3.LazyProvider deliveryPublisher,
            d3.LazyProvider statusEnumMap,
            int kind) {
        this.kind = kind;
        this.contextProvider = contextSource;
        this.storageProvider = storageDir;
        this.configProvider = registryClient;
        this.extractorProvider = fileOps;
        this.callbackProvider = verificationHelper;
        this.executorProvider = downloadWorker;
        this.registryProvider = processorFactory;
        this.listenerProvider = deliveryPublisher;
        this.statusProvider = statusEnumMap;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                // Kind 0 needs the context provider to be a ContextSource, because it asks it for
                // a Context directly instead of calling get. Any other provider type throws
                // ClassCastException here.
                Context context = ((ContextSource) this.contextProvider).getContext();
                Object storage = this.storageProvider.get();

                Object registryClient = this.configProvider.get();

                // This provider and the two wrapped below are handed to the service unresolved.
                // Building the service therefore never calls get on them.
                d3.Provider fileOps = this.extractorProvider;
                ProviderWrapper tmp1 = new ProviderWrapper(fileOps, 2);
                d3.LazyProvider provider = new d3.LazyProvider(tmp1);

                Object verificationHelper = this.callbackProvider.get();

                Object downloadWorker = this.executorProvider.get();

                d3.Provider registryProvider = this.registryProvider;
                ProviderWrapper tmp2 = new ProviderWrapper(registryProvider, 2);
                d3.LazyProvider provider2 = new d3.LazyProvider(tmp2);

                d3.Provider listenerProvider = this.listenerProvider;
                ProviderWrapper tmp3 = new ProviderWrapper(listenerProvider, 2);
                d3.LazyProvider provider3 = new d3.LazyProvider(tmp3);

                Object statusEnumMap = this.statusProvider.get();
                // The casts run only after every eager get above has finished. A provider that
                // yields the wrong type throws ClassCastException here, after the other
                // dependencies were already created.
                return new AssetPackService(
                        context,
                        (AssetPackStorage) storage,
                        (ExtractionCoordinator) registryClient,
                        provider,
                        (ExtractionTracker) verificationHelper,
                        (ExtractionConfig) downloadWorker,
                        provider2,
                        provider3,
                        (ErrorReporter) statusEnumMap);
            }
            default: {
                // Here the context provider is resolved with get, and its result is passed where
                // AssetPackStorage is expected. It must really supply one, or the cast below
                // fails.
                Object context = this.contextProvider.get();

                // Only the storage provider is passed unresolved in this branch. The other seven
                // are resolved eagerly, in field order.
                d3.Provider storage = this.storageProvider;
                ProviderWrapper tmp1 = new ProviderWrapper(storage, 2);
                d3.LazyProvider provider = new d3.LazyProvider(tmp1);

                Object registryClient = this.configProvider.get();

                Object fileOps = this.extractorProvider.get();

                Object verificationHelper = this.callbackProvider.get();

                Object downloadWorker = this.executorProvider.get();

                Object processorFactory = this.registryProvider.get();

                Object deliveryPublisher = this.listenerProvider.get();

                Object statusEnumMap = this.statusProvider.get();
                return new ExtractionCoordinator(
                        (AssetPackStorage) context,
                        provider,
                        (SliceLoader) registryClient,
                        (FileSystemHelper) fileOps,
                        (ApkValidator) verificationHelper,
                        (ExecutorFactory) downloadWorker,
                        (ThreadPool) processorFactory,
                        (ProgressTracker) deliveryPublisher,
                        (NotificationHelper) statusEnumMap);
            }
        }
    }
}
