// Stand-in for Play Core's provider adapter (not on Maven Central).
package app.extractor;

public final class ProviderWrapper implements d3.Provider {
    public ProviderWrapper(d3.Provider provider, int kind) {
    }

    @Override
    public Object get() {
        return null;
    }
}
