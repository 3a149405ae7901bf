// Stand-in for AndroidX InputContentInfoCompat's API 25 implementation (not on Maven Central).
package input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class PlatformContent {
    public final InputContentInfo info;

    public PlatformContent(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }
}
