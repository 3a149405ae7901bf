// Stand-in for Play Core's pack-status adjuster (not on Maven Central): a pack missing on disk is not installed (8); one on disk is completed (4).
package app.extractor;

public final class AssetPackQueryTask implements IndexLookup {
    public final AssetPackService service;

    public AssetPackQueryTask(AssetPackService service) {
        this.service = service;
    }

    @Override
    public int findIndex(int status, String name) {
        boolean onDisk = service.getPackLocation(name) != null;
        if (!onDisk && status == 4) {
            return 8;
        }
        if (!onDisk || status == 4) {
            return status;
        }
        return 4;
    }
}
