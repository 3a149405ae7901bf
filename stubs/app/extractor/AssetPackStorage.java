// Stand-in for Play Core's asset-pack storage (not on Maven Central): packs live in filesDir/assetpacks/<name>/<versionCode>/<packVersion>.
package app.extractor;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * getStateFile gives null in this stub, unlike Play Core's storage, which returns a file.
 */
public final class AssetPackStorage {
    public final Context context;
    public final AppVersion config;

    public AssetPackStorage(Context context) {
        this.context = context;
        this.config = new AppVersion(context);
    }

    public File getStorage() {
        return new File(context.getFilesDir(), "assetpacks");
    }

    public File getFile(int version, long packVersion, String name) {
        return new File(new File(new File(getStorage(), name), String.valueOf(version)), String.valueOf(packVersion));
    }

    public File getStateFile(int version, long packVersion, String name) {
        return null;
    }

    // The pack folders (all but _tmp).
    public ArrayList<File> listFiles() {
        ArrayList<File> files = new ArrayList<>();
        File[] all = getStorage().listFiles();
        if (all != null) {
            for (File f : all) {
                if (f.isDirectory() && !f.getName().equals("_tmp")) {
                    files.add(f);
                }
            }
        }
        return files;
    }

    // Installed packs of this app version: name -> pack version.
    public HashMap<String, Long> getState() {
        HashMap<String, Long> state = new HashMap<>();
        for (File pack : listFiles()) {
            long packVersion = readVersion(new File(pack, String.valueOf(config.currentVersion())), true);
            if (packVersion != -1) {
                state.put(pack.getName(), packVersion);
            }
        }
        return state;
    }

    // The highest numeric folder name in dir, or -1.
    public static long readVersion(File dir, boolean highest) {
        ArrayList<Long> versions = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                try {
                    versions.add(Long.valueOf(f.getName()));
                } catch (NumberFormatException e) {
                    // not a version folder
                }
            }
        }
        if (versions.isEmpty()) {
            return -1;
        }
        Collections.sort(versions);
        return highest ? versions.get(versions.size() - 1) : versions.get(0);
    }

    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static final class AppVersion {
        public final Context context;

        public AppVersion(Context context) {
            this.context = context;
        }

        public long currentVersion() {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
