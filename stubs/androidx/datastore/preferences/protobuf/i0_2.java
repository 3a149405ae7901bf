// Stand-in for Facebook InstrumentData build/save (Facebook SDK, not on Maven Central): no-op.
package androidx.datastore.preferences.protobuf;

import U1.b_2;

public final class i0_2 {
    public static i0_2 b(Throwable throwable, b_2 type) {
        return null;
    }

    public void b() {
    }
}
