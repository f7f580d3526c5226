/*
 * Stand-in for the sign-in SDK's captcha (turing) hook (obfuscated names), which the app implements:
 * n sets the verification up, czr says whether it is on, a asks for a verification.
 */
package com.ss.android.account.a;

import android.content.Context;

public abstract class a_2 {
    /** Told how a verification ended. */
    public interface a_3 {
        void onSuccess();

        /** The verification failed or was closed. */
        void aoB();
    }

    public abstract boolean n(Context context);

    public abstract boolean czr();

    public abstract void a(int reqType, String data, a_3 callback);
}
