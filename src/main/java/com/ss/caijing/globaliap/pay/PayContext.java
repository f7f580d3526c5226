package com.ss.caijing.globaliap.pay;

import android.content.Context;

/**
 * The application context the pay SDK was set up with; null before.
 */
public class PayContext {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context value) {
        context = value == null ? null : value.getApplicationContext();
    }
}
