// Stand-in for the Facebook SDK ShareLinkContent.Builder (not on Maven Central).
package content;

import android.net.Uri;

public class LinkContentBuilder {
    public Uri contentUrl;
}
