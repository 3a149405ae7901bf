// Stand-in for the GMS measurement upload status (not on Maven Central).
package measurement;

public enum UploadResult {
    SUCCESS(1), BACKOFF(2), FAILURE(3);

    public final int code;

    UploadResult(int code) {
        this.code = code;
    }
}
