// Stand-in for AndroidX FragmentActivity (not on Maven Central); only its type is used.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
