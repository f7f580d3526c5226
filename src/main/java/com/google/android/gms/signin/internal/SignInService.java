package com.google.android.gms.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The sign-in service's interface (ISignInService): a sign-in request whose result goes to the
 * callbacks.
 */
public interface SignInService extends IInterface {
    void signIn(SignInRequest request, SignInCallbacks callbacks) throws RemoteException;
}
