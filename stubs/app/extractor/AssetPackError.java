// Stand-in for Play Core's asset-pack extraction error (not on Maven Central).
package app.extractor;

public class AssetPackError extends RuntimeException {
    public final int errorCode;

    public AssetPackError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
