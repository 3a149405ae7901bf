// Stand-in for AndroidX ContentInfoCompat's API 31 implementation (not on Maven Central).
package compat;

import android.view.ContentInfo;

public final class ContentInfoImpl {
    public ContentInfoImpl(ContentInfo info) {
    }
}
