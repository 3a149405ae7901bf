// Stand-in for Play Core's pack-status adjuster (not on Maven Central): built, never asked.
package app.extractor;

public final class AssetPackQueryTask implements IndexLookup {
    public AssetPackQueryTask(AssetPackService service) {
    }

    @Override
    public int findIndex(int status, String name) {
        return 0;
    }
}
