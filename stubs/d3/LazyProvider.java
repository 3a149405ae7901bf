// Stand-in for Play Core's Lazy provider (not on Maven Central).
package d3;

public final class LazyProvider implements Provider {
    public LazyProvider(Provider provider) {
    }

    @Override
    public Object get() {
        return null;
    }
}
