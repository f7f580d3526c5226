package com.bytedance.apm.util;

import android.app.Application;
import android.content.Context;

/**
 * Context helpers of the monitoring SDK.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /**
     * The application a context belongs to: the context itself when it is one, else its
     * application context.
     */
    public static Application getApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        }
        return (Application) context.getApplicationContext();
    }
}
