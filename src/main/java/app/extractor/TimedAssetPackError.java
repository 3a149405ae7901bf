/*
 * Extends AssetPackError with a minimum version, a maximum version and a timestamp, all fixed at
 * construction alongside the error code and message.
 */
package app.extractor;

public final class TimedAssetPackError extends AssetPackError {
    public final int minVersion;
    public final int maxVersion;
    public final long timestamp;

    public TimedAssetPackError(
        int errorCode, String message, int minVersion, int maxVersion, long timestamp) {
        super(errorCode, message);
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.timestamp = timestamp;
    }
}
