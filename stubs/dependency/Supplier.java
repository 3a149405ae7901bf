// Stand-in for a DI Provider (javax.inject / Dagger, as bundled by Google's transport runtime).
package dependency;

public interface Supplier {
    Object createSettings();
}
