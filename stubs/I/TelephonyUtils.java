// Stand-in for AndroidX TelephonyManagerCompat.getImei (not on Maven Central).
package I;

import android.telephony.TelephonyManager;

public class TelephonyUtils {
    public static String getImei(TelephonyManager tm) {
        return null;
    }
}
