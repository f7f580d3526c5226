package com.lm.components.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the utils that have no context of their own; the start calls
 * {@link #init(Context)} once. Until then the running application is looked up, as code that runs
 * before the start gets there (AppCreateInitTask, the consent dialog) reads it already.
 */
public class Utils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Context getAppContext() {
        if (appContext == null) {
            appContext = currentApplication();
        }
        return appContext;
    }

    public static Application getApp() {
        return (Application) getAppContext();
    }

    /**
     * The process's application as the framework holds it, or null before it is created.
     */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
