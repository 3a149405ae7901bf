// Stand-in for the GMS sign-in callbacks implementation (not on Maven Central).
package service;

import android.os.Handler;

import app.signin.rpc.SignInServiceStub;

public class SignInServiceImpl extends SignInServiceStub {
    public Handler handler;
}
