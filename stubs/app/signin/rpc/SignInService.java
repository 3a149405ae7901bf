// Stand-in for GMS ISignInCallbacks (not on Maven Central).
package app.signin.rpc;

import android.os.IInterface;

public interface SignInService extends IInterface {
}
