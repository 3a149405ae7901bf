// Stand-in for GMS SafeParcelWriter (not on Maven Central): writes the same header/length layout.
package util;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelWriter {
    public static int beginObject(Parcel out, int id) {
        out.writeInt(id | 0xFFFF0000);
        out.writeInt(0);
        return out.dataPosition();
    }

    public static void writeHeader(Parcel out, int id, int size) {
        out.writeInt((size << 16) | id);
    }

    public static void endObject(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    public static void writeParcelable(Parcel out, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginObject(out, id);
        value.writeToParcel(out, flags);
        endObject(out, start);
    }

    public static void writeString(Parcel out, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginObject(out, id);
        out.writeString(value);
        endObject(out, start);
    }
}
