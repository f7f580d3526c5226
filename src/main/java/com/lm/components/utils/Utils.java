package com.lm.components.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the utils that have no context of their own; the start calls
 * {@link #init(Context)} once.
 */
public class Utils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Application getApp() {
        return (Application) appContext;
    }
}
