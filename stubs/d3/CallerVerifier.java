// Stand-in for Play Core's Play Store check (not on Maven Central): true when the Play Store is installed.
package d3;

import android.content.Context;
import android.content.pm.PackageManager;

public final class CallerVerifier {
    public static boolean verifyCaller(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
