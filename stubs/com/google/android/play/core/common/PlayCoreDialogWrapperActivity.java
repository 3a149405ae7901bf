// Stand-in for Play Core's PlayCoreDialogWrapperActivity (not on Maven Central).
package com.google.android.play.core.common;

import android.app.Activity;

public class PlayCoreDialogWrapperActivity extends Activity {
}
