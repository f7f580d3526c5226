package com.ss.android.account;

import android.content.Context;

/**
 * The application context the account SDK was set up with (null before {@link #setHost}).
 */
public class AccountHost {
    private static volatile Context host;

    public static Context getHost() {
        return host;
    }

    public static void setHost(Context context) {
        host = context == null ? null : context.getApplicationContext();
    }
}
