// Stand-in for Play Core's provider adapter (not on Maven Central): hands out what the wrapped provider gives.
package app.extractor;

public final class ProviderWrapper implements d3.Provider {
    public final d3.Provider provider;
    public final int kind;

    public ProviderWrapper(d3.Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return provider.get();
    }
}
