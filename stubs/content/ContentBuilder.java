// Stand-in for AndroidX ContentInfoCompat.BuilderCompat (not on Maven Central).
package content;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    ContentInfoHolder buildContent();

    void setLinkUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);
}
