// Stand-in for Play Core's asset-pack directory provider (not on Maven Central).
package K2;

import android.content.Context;

import java.io.File;

public final class StorageDirectoryProvider {
    public static File getDirectory(Context context) {
        return null;
    }
}
