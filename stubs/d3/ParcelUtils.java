// Stand-in for Play Core's parcel helpers (not on Maven Central).
package d3;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return null;
    }

    public static void finish(Parcel parcel) {
    }
}
