// Stand-in for GMS Preconditions.checkNotEmpty (not on Maven Central).
package E2;

import android.text.TextUtils;

public class A_2 {
    public static String g(String s) {
        if (TextUtils.isEmpty(s)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return s;
    }
}
