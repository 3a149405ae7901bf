// Stand-in for the GMS measurement upload status (not on Maven Central).
package measurement;

public enum UploadResult {
    SUCCESS, BACKOFF, FAILURE;

    public int code;
}
