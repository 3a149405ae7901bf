/*
 * Decodes incoming Binder transactions for the sign-in callback interface. Codes 3, 4, 6, 7, 8 and
 * 9 read their parcelable arguments and check that the whole parcel was read. Of these, only code
 * 8 acts: it posts the ResponseParcel to the SignInServiceImpl handler. Every handled code replies
 * with an empty, exception-free result, and unknown codes return false.
 */
package app.signin.rpc;

import common.Cache;

import service.SignInServiceImpl;

import ipc.ParcelUtil;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.play_billing.u0;

public abstract class SignInServiceStub extends Binder implements SignInService, IInterface {

    @Override
    public final boolean onTransact(int i, Parcel in, Parcel out, int flags) throws RemoteException {
        // Codes above 16777215 go to Binder.onTransact first, for framework-level transactions.
        // Codes at or below it must carry the matching interface token, or enforceInterface
        // throws.
        if (i > 16777215) {
            if (super.onTransact(i, in, out, flags)) {
                return true;
            }
        } else {
            in.enforceInterface(getInterfaceDescriptor());
        }
        switch (i) {
            case 3:
                // Arguments are read in the order the caller wrote them, so changing this order
                // misreads the parcel.
                Cache connectionResult = (Cache) ParcelUtil.readParcelable(in, Cache.CREATOR);
                ActivityResultParcel activityResult = (ActivityResultParcel) ParcelUtil.readParcelable(in, ActivityResultParcel.CREATOR);
                ParcelUtil.finishRead(in);
                break;
            case 4:
                Status revokeStatus = (Status) ParcelUtil.readParcelable(in, Status.CREATOR);
                ParcelUtil.finishRead(in);
                break;
            case 6:
                Status logoutStatus = (Status) ParcelUtil.readParcelable(in, Status.CREATOR);
                ParcelUtil.finishRead(in);
                break;
            case 7:
                Status statusMonitor = (Status) ParcelUtil.readParcelable(in, Status.CREATOR);
                GoogleSignInAccount signInAccount = (GoogleSignInAccount) ParcelUtil.readParcelable(in, GoogleSignInAccount.CREATOR);
                ParcelUtil.finishRead(in);
                break;
            case 8:
                ResponseParcel response = (ResponseParcel) ParcelUtil.readParcelable(in, ResponseParcel.CREATOR);
                ParcelUtil.finishRead(in);
                // The cast assumes the concrete stub is a SignInServiceImpl, and any other
                // subclass fails here with ClassCastException.
                SignInServiceImpl impl = (SignInServiceImpl) this;
                u0 crossplatform = new u0(impl, response, 3, false);
                // The response is handled later on the handler's thread, so the transaction
                // returns before it is processed.
                impl.handler.post(crossplatform);
                break;
            case 9:
                TokenListParcel auths = (TokenListParcel) ParcelUtil.readParcelable(in, TokenListParcel.CREATOR);
                ParcelUtil.finishRead(in);
                break;
            default:
                return false;
        }
        out.writeNoException();
        return true;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

}
