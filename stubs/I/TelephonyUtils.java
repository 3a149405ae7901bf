// Stand-in for AndroidX TelephonyManagerCompat.getImei (not on Maven Central).
package I;

import android.os.Build;
import android.telephony.TelephonyManager;

public class TelephonyUtils {
    @SuppressWarnings("deprecation")
    public static String getImei(TelephonyManager tm) {
        return Build.VERSION.SDK_INT >= 26 ? tm.getImei() : tm.getDeviceId();
    }
}
