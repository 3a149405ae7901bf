// Stand-in for Play Core's AssetPackManagerFactory (not on Maven Central): its class is the lock around the component.
package app.extractor;

public final class AssetPackCoreFactory {
}
