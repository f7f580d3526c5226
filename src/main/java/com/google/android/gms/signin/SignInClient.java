package com.google.android.gms.signin;

import com.google.android.gms.signin.internal.SignInCallbacks;

/**
 * Client of the sign-in service: connects to it and asks it to sign in, the result reaching the
 * given callbacks.
 */
public interface SignInClient {
    void connect();

    void signIn(SignInCallbacks callbacks);
}
