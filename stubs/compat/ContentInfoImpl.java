// Stand-in for AndroidX ContentInfoCompat's API 31 implementation (not on Maven Central): wraps android.view.ContentInfo.
package compat;

import android.view.ContentInfo;

public final class ContentInfoImpl {
    public final ContentInfo info;

    public ContentInfoImpl(ContentInfo info) {
        this.info = info;
    }
}
