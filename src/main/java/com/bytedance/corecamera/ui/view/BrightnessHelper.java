/*
 * Shows a view filled with one fixed background color while forcing the Activity window to full
 * brightness, and hides it again while handing brightness back to the system setting. Both methods
 * change the view and the window of the given Activity, so they belong on the UI thread and should
 * be given the same Activity.
 */
package com.bytedance.corecamera.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class BrightnessHelper {
    /**
     * Parsed once in the static block when the class loads, so every showView call reuses the same
     * color int.
     */
    public static final int backgroundColor;

    static {
        MethodCollector.i(73580);
        backgroundColor = Color.parseColor("#fffef8e9");
        MethodCollector.o(73580);
    }

    /**
     * The value is written to the window's screenBrightness: 1.0 means full brightness, and a
     * negative value such as -1 lets the system brightness apply again. The change only takes
     * effect once the params are passed back to setAttributes.
     */
    public static void setScreenBrightness(float value, Activity activity) {
        MethodCollector.i(73579);
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = value;
        window.setAttributes(params);
        MethodCollector.o(73579);
    }

    public static void showView(View view, Activity activity, Handler handler) {
        MethodCollector.i(73577);
        view.setVisibility(View.VISIBLE);
        view.setBackgroundColor(backgroundColor);
        setScreenBrightness(1.f, activity);
        MethodCollector.o(73577);
    }

    public static void hideView(View view, Activity activity) {
        MethodCollector.i(73578);
        // Only a visible view is hidden, so a second hide call leaves brightness alone.
        if (view.getVisibility() == View.VISIBLE) {
            view.clearAnimation();
            view.setVisibility(View.GONE);
            setScreenBrightness(-1, activity);
        }
        MethodCollector.o(73578);
    }
}
