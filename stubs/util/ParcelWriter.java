// Stand-in for GMS SafeParcelWriter (not on Maven Central).
package util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes nothing to the parcel, unlike SafeParcelWriter, which writes headers and fields.
 */
public class ParcelWriter {
    public static int beginObject(Parcel out, int id) {
        return 0;
    }

    public static void writeHeader(Parcel out, int id, int size) {
    }

    public static void endObject(Parcel out, int start) {
    }

    public static void writeParcelable(Parcel out, int id, Parcelable value, int flags) {
    }

    public static void writeString(Parcel out, int id, String value) {
    }
}
