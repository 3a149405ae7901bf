// Stand-in for a DI Provider (javax.inject / Dagger, as bundled by Google's transport runtime).
package inject;

public interface Provider {
    Object createFactory();
}
