// Stand-in for the Facebook SDK ShareLinkContent (not on Maven Central).
package content;

import android.net.Uri;

public class LinkContent {
    public final Uri contentUrl;

    public LinkContent(LinkContentBuilder builder) {
        this.contentUrl = builder.contentUrl;
    }
}
