/*
 * Receives a reply over Binder: transaction 1 carries one int, which is boxed and passed to the
 * callback's pending holder, while any other transaction code returns false and is left unhandled.
 */
package app.billing;

import android.os.BadParcelableException;
import android.os.Parcel;

import com.google.android.gms.internal.play_billing.n2_2;
import com.google.android.gms.internal.play_billing.o2_2;
import com.google.android.gms.internal.play_billing.p2;
import com.google.android.gms.internal.play_billing.q2_2;

import l.PathJoiner;

/* Binder callback that completes the pending override request with the code it receives. */
public final class AssetPackService extends stub.Binder2 {

    public final o2_2 callback;

    public AssetPackService(o2_2 billingCallback) {
        super("com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback", 2);
        this.callback = billingCallback;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            return false;
        }
        int readInt = parcel.readInt();
        int binderFlag = com.google.android.gms.internal.play_billing.e_2.a;
        // The parcel must hold exactly that one int; any leftover bytes (for example, 4 unread)
        // throw BadParcelableException with the unread count in the message.
        int dataAvail = parcel.dataAvail();
        if (dataAvail > 0) {
            throw new BadParcelableException(PathJoiner.concat(dataAvail, "Parcel data not fully consumed, unread size: "));
        }
        Integer code = readInt;
        o2_2 billingCallback = this.callback;
        // d is set before the holder check, so it becomes true even when no holder is pending; a,
        // b and c are cleared only when n2_2.t.D accepts the code.
        billingCallback.d = true;
        q2_2 purchaseHolder = billingCallback.b;
        if (purchaseHolder != null) {
            p2 purchaseToken = purchaseHolder.e;
            if (n2_2.t.D(purchaseToken, null, code)) {
                n2_2.d(purchaseToken);
                billingCallback.a = null;
                billingCallback.b = null;
                billingCallback.c = null;
            }
        }
        return true;
    }
}
