package appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

import app.UploadHolder;

// App info for onEngineLoaded.
public class Logger {
    private static String versionName;
    // the channel ids; their source is not in the files, so the default channel "0"
    private static final String[] CHANNELS = {"0"};

    public static String getVersionName() {
        if (versionName == null) {
            Context context = (Context) UploadHolder.getInstance().second;
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    public static String[] getChannels() {
        return CHANNELS;
    }

    public static void clear() {
        versionName = null;
    }
}
