// Stand-in for the GMS measurement upload status update (not on Maven Central).
package measurement;

public class StatusUpdate {
    public final long rowId;
    public final int status;
    public final int retryCount;

    public StatusUpdate(long rowId, int status, int retryCount) {
        this.rowId = rowId;
        this.status = status;
        this.retryCount = retryCount;
    }
}
