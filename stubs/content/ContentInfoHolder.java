// Stand-in for AndroidX ContentInfoCompat (not on Maven Central): wraps its implementation.
package content;

import compat.ContentInfoImpl;

public final class ContentInfoHolder {
    public final ContentInfoImpl compat;

    public ContentInfoHolder(ContentInfoImpl compat) {
        this.compat = compat;
    }
}
