// Stand-in for Play Core's AssetPackLocation (not on Maven Central): path is the pack-version folder.
package app.extractor;

public final class AssetPackLocation {
    public final String path;

    public AssetPackLocation(String path) {
        this.path = path;
    }
}
