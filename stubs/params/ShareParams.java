// Stand-in for the Facebook SDK GameRequestContent.Builder (not on Maven Central).
package params;

public class ShareParams {
    public final int kind;
    public String message;
    public String data;

    public ShareParams(int kind) {
        this.kind = kind;
    }
}
