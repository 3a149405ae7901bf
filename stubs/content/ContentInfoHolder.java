// Stand-in for AndroidX ContentInfoCompat (not on Maven Central).
package content;

import compat.ContentInfoImpl;

public final class ContentInfoHolder {
    public ContentInfoHolder(ContentInfoImpl compat) {
    }
}
