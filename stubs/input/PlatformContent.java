// Stand-in for AndroidX InputContentInfoCompat's API 25 implementation (not on Maven Central).
package input;

import android.content.ClipDescription;
import android.net.Uri;

public final class PlatformContent {
    public PlatformContent(Uri contentUri, ClipDescription description, Uri linkUri) {
    }
}
