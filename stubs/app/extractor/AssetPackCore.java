// Stand-in for Play Core's AssetPackManager interface (not on Maven Central).
package app.extractor;

public interface AssetPackCore {
}
