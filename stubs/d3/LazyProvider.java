// Stand-in for Play Core's Lazy provider (not on Maven Central): makes the wrapped value once.
package d3;

import app.appupdate.DoubleCheckProvider;

public final class LazyProvider implements Provider {
    public final app.appupdate.Provider lazy;

    public LazyProvider(Provider provider) {
        lazy = DoubleCheckProvider.wrap(provider);
    }

    @Override
    public Object get() {
        return lazy.get();
    }
}
