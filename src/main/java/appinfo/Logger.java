/*
 * Reads the app's version name from the package manager once and caches it in a static field until
 * clear() resets it. getChannels returns the channels string array from resources. Both take the
 * Context from UploadHolder's second field.
 */
package appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

import app.UploadHolder;

import com.lanveria.texas.poker.R;

// App info for onEngineLoaded.
public class Logger {
    private static String versionName;

    public static String getVersionName() {
        if (versionName == null) {
            Context context = (Context) UploadHolder.getInstance().second;
            try {
                versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // On a lookup failure versionName stays null, so the next call tries again.
                e.printStackTrace();
            }
        }
        return versionName;
    }

    public static String[] getChannels() {
        return ((Context) UploadHolder.getInstance().second).getResources().getStringArray(R.array.channels);
    }

    public static void clear() {
        versionName = null;
    }
}
