// Stand-in for the Play Store side of asset-pack downloads (not on Maven Central): the Play Store is not installed, so every download fails with -11.
package app.extractor;

import com.google.android.gms.internal.measurement.A1_2;
import com.google.android.play.core.assetpacks.AssetPackException;

import java.util.List;
import java.util.Map;

import tasks.TaskHandle;

public final class AssetPackDownloadService {
    public TaskHandle startDownload(List packs, AssetPackQueryTask query, Map installedPacks) {
        return A1_2.h(new AssetPackException(-11));
    }
}
