package me.ele.uetool;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * The UI inspection tool's entry: a small floating menu over the app's screens.
 */
public final class UETool {

    private static View menu;

    private UETool() {
    }

    /**
     * Shows the floating menu; false when the app may not draw over other windows.
     */
    public static boolean showUETMenu() {
        if (menu != null) {
            return true;
        }
        Application application = currentApplication();
        if (application == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(application))) {
            return false;
        }
        TextView view = new TextView(application);
        view.setText("UET");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager(application).addView(view, params);
        menu = view;
        return true;
    }

    /**
     * Removes the floating menu if it shows.
     */
    public static void dismissUETMenu() {
        if (menu == null) {
            return;
        }
        windowManager(menu.getContext()).removeView(menu);
        menu = null;
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    @SuppressLint("PrivateApi")
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
