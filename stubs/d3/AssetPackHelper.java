// Stand-in for a Play Core asset-pack component built from the context (not on Maven Central).
package d3;

import android.content.Context;

public final class AssetPackHelper {
    public AssetPackHelper(Context context) {
    }
}
