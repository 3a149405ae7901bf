// Stand-in for the Facebook SDK GameRequestContent (not on Maven Central).
package content;

import params.ShareParams;

public class RequestContent {
    public final String message;
    public final String data;

    public RequestContent(ShareParams params) {
        this.message = params.message;
        this.data = params.data;
    }
}
