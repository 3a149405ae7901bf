// Stand-in for Play Billing's BaseStub (billing copy, not on Maven Central).
package stub;

import android.os.Binder;
import android.os.Parcel;

public class Binder2 extends Binder {
    public Binder2(String descriptor, int kind) {
    }

    public boolean onTransact(int code, Parcel data, Parcel reply) {
        return false;
    }
}
