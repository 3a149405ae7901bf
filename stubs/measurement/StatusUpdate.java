// Stand-in for the GMS measurement upload status update (not on Maven Central).
package measurement;

public class StatusUpdate {
    public StatusUpdate(long rowId, int status, int retryCount) {
    }
}
