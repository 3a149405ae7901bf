// Stand-in for Play Core's asset-pack component, one per process (not on Maven Central).
package app.extractor;

import android.content.Context;

import app.appupdate.DoubleCheckProvider;
import app.appupdate.Provider;

public final class AssetPackProvider {
    public static AssetPackProvider component;
    public final Provider coreProvider;

    public AssetPackProvider(Context context) {
        AssetPackStorage store = new AssetPackStorage(context);
        Provider downloadServiceProvider = DoubleCheckProvider.wrap(() -> new AssetPackDownloadService());
        // Passes null for seven dependencies that Play Core's component supplies.
        coreProvider = DoubleCheckProvider.wrap(() -> new AssetPackService(context, store, null, downloadServiceProvider,
                null, null, null, null, null));
    }

    public static synchronized AssetPackProvider of(Context context) {
        if (component == null) {
            component = new AssetPackProvider(context);
        }
        return component;
    }
}
