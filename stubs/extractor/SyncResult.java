// Stand-in for a Play Core extractor sync result (not on Maven Central).
package extractor;

public final class SyncResult {
}
