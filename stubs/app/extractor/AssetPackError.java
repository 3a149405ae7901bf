// Stand-in for Play Core's asset-pack extraction error (not on Maven Central).
package app.extractor;

public class AssetPackError extends RuntimeException {
    public AssetPackError(int errorCode, String message) {
    }
}
