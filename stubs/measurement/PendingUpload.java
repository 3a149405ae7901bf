// Stand-in for the GMS measurement pending upload row (not on Maven Central).
package measurement;

public class PendingUpload {
    public long rowId;
    public int retryCount;
}
