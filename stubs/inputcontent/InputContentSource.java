// Stand-in for AndroidX InputContentInfoCompat's implementation interface (not on Maven Central).
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentSource {
    Uri getSourceUri();

    ClipDescription getClipDescription();

    Uri getTargetUri();

    Object getDefault();

    void onStop();
}
