// Stand-in for Play Core's pending confirmation holder (not on Maven Central): no state update brings an intent, so it stays null.
package app.extractor;

import android.app.PendingIntent;

public final class AssetPackConfirmation {
    public PendingIntent confirmationIntent;
}
