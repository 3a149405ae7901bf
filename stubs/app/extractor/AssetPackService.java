// Stand-in for Play Core's AssetPackManagerImpl and AssetPackServiceImpl (not on Maven Central; R8 gave both this name).
package app.extractor;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.appupdate.Provider;
import device.TrackingHelper;
import listeners.StateListener;
import service.ServiceConnectionManager;
import tasks.TaskHandle;

public final class AssetPackService implements AssetPackCore {
    // AssetPackManagerImpl
    public AssetPackStorage store;
    public Provider downloadServiceProvider;
    public final AssetPackConfirmation confirmation = new AssetPackConfirmation();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final StateListenerRegistry registry = new StateListenerRegistry();

    // AssetPackServiceImpl
    public static TrackingHelper logger;
    public ServiceConnectionManager binderHolder;
    public String packageName;
    public int versionCode;
    public int sessionId;

    public AssetPackService(Context context, AssetPackStorage store, Object coordinator, Provider downloadServiceProvider,
                            Object tracker, Object config, Object executorProvider, Object listenerProvider, Object reporter) {
        // Keeps only the storage and download-service provider and drops the context and the other
        // seven arguments, where Play Core keeps its dependencies.
        this.store = store;
        this.downloadServiceProvider = downloadServiceProvider;
    }

    public void registerListener(StateListener listener) {
        registry.registerListener(listener);
    }

    // The pack is installed when exactly one pack-version folder holding assets/ is in
    // filesDir/assetpacks/<name>/<versionCode>/.
    public AssetPackLocation getPackLocation(String packName) {
        File versionDir = new File(new File(store.getStorage(), packName), String.valueOf(store.config.currentVersion()));
        File[] packVersions = versionDir.listFiles(f -> new File(f, "assets").isDirectory());
        if (packVersions == null || packVersions.length != 1) {
            return null;
        }
        return new AssetPackLocation(packVersions[0].getPath());
    }

    public TaskHandle requestPacks(List packs) {
        return null;
    }

    public static Bundle emptyBundle() {
        return null;
    }

    public static ArrayList<Bundle> toPackList(List packs) {
        return null;
    }

    public static Bundle toBundle(Map packVersions) {
        return null;
    }
}
