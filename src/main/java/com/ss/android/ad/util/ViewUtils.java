/*
 * Finds the Activity that hosts a view by walking its context chain. Each ContextWrapper is
 * unwrapped to its base context until an Activity appears or the chain ends.
 */
package com.ss.android.ad.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ViewUtils {

    public static Activity findActivity(View view) {
    	MethodCollector.i(62517);
        // A null view gives a null context, so the loop is skipped and null is returned.
        Context context = (view != null) ? view.getContext() : null;
        while (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // Every return is preceded by the closing trace marker with the same id as the
                // entry marker.
                MethodCollector.o(62517);
                return activity;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper)context).getBaseContext();
            } else {
                // There's no way to find Activity from a non-ContextWrapper.
                Logger.w("ViewUtils", "find non-ContextWrapper in view: " + context);
                MethodCollector.o(62517);
                return null;
            }
        }
        MethodCollector.o(62517);
        return null;
    }
}
