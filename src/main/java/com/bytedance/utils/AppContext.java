package com.bytedance.utils;

import android.app.Application;
import android.content.Context;

/**
 * Context Management.
 */
public class AppContext {

    /**
     * Always the application context, never an activity, so keeping it static does not leak
     * activities.
     */
    private static Application application;
    private static boolean disabled;
    private static boolean debugMode;

    private static Application toApplication(Context context) {
        if (context == null) {
            return null;
        }
        // Non-application contexts are unwrapped so a short-lived context is not held.
        Context appContext = context instanceof Application ? context : context.getApplicationContext();
        return (Application) appContext;
    }

    /**
     * check if debug mode is on and the global disabled flag is off.
     *
     * @return if debug mode is on.
     */
    public static boolean isDebugMode() {
        // The disabled flag overrides debug mode; nothing here ever sets it, so it stays false.
        return debugMode && !disabled;
    }

    public static void setContext(Context context) {
        // Null is ignored, keeping any earlier application.
        if (context != null) {
            application = toApplication(context);
        }
    }

    /**
     * Turn on debug mode.
     *
     * @param mode If debug mode should be enabled.
     */
    public static void setDebugMode(boolean mode) {
        debugMode = mode;
    }

    /**
     * check if global disabled is on.
     *
     * @return if disabled is on.
     */
    public static boolean isDisabled() {
        return disabled;
    }

    public static Application getApplication() {
        return application;
    }
}
