// Stand-in for Play Core's Play Store check (not on Maven Central).
package d3;

import android.content.Context;

public final class CallerVerifier {
    public static boolean verifyCaller(Context context) {
        return false;
    }
}
