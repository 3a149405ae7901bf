// Stand-in for the GMS IPC parcel helpers (not on Maven Central).
package ipc;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtil {
    public static Object readParcelable(Parcel in, Parcelable.Creator creator) {
        return null;
    }

    public static void finishRead(Parcel in) {
    }
}
