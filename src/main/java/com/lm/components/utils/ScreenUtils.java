/*
 * Reads screen sizes and sets system UI visibility flags. The no-arg size methods query the
 * default display through Utils.getContext() and use the real size, system bar areas included, on
 * API 17 and above. getRealScreenHeight caches its first positive result in heightCache, and
 * isNarrowScreen pairs that cached height with a width read fresh each time. The flag helpers
 * either replace the window's systemUiVisibility through its LayoutParams or set flags on the
 * decor view.
 */
package com.lm.components.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.lang.reflect.Method;

public class ScreenUtils {
    /**
     * Written by getScreenWidth() on every call; stays -1 until the first call.
     */
    private static int widthCache = -1;
    /**
     * Set only by getRealScreenHeight and reused once positive. It is never reset, so it keeps the
     * height measured on the first call even after the screen rotates.
     */
    private static int heightCache = -1;

    /**
     * 长宽比小于0.5的窗口是小屏.
     */
    public static boolean isNarrowScreen() {
        // A ratio of 0.5 or less counts as narrow: 1080x2400 gives 0.45, which is narrow, and
        // 1080x1920 gives 0.5625, which is not. A height of 0 gives Infinity or NaN, and both
        // compare false.
        MethodCollector.i(12907);
        int width = getScreenWidth();
        int height = getRealScreenHeight();
        float ratio = (float) width / (float) height;
        boolean narrow = ratio <= 0.5f;
        MethodCollector.o(12907);
        return narrow;
    }

    public static void enableImmersiveMode(Activity activity) {
        MethodCollector.i(12902);
        ScreenUtils.setImmersiveMode(activity, true);
        MethodCollector.o(12902);
    }

    /**
     * 使用沉浸式模式，隐藏导航栏
     */
    public static void setImmersiveMode(Activity activity, boolean enable) {
        // Both branches keep HIDE_NAVIGATION and IMMERSIVE, and enable adds only FULLSCREEN, so
        // passing false still hides the navigation bar. The value replaces any earlier
        // systemUiVisibility rather than being OR-ed into it.
        MethodCollector.i(12903);
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.systemUiVisibility = enable ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.setAttributes(lp);
        MethodCollector.o(12903);
    }

    public static void setLayoutFullscreen(Activity activity, boolean fullscreen) {
        MethodCollector.i(12904);
        // Passing false, or running below KitKat, changes nothing; earlier flags are not cleared.
        // The three layout flags let content extend behind the status and navigation bars.
        if (fullscreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        MethodCollector.o(12904);
    }

    /**
     * The width follows the current orientation. Below API 17, getSize leaves out the system
     * decoration areas, so the value can be smaller.
     */
    public static int getScreenWidth() {
        MethodCollector.i(12905);
        WindowManager wm = ((WindowManager) Utils.getContext().getSystemService(Context.WINDOW_SERVICE));
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }

        widthCache = point.x;
        MethodCollector.o(12905);
        return point.x;
    }

    /**
     * The full width of the display the context is on, system bars included.
     */
    public static int getScreenWidth(Context context) {
        // Uses the given context instead of Utils.getContext(), always calls getRealSize, and does
        // not update widthCache.
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(Utils.getContext());
    }

    /**
     * Both dpToPx and dipToPx use the system density through DensityUtils, not a context's
     * density.
     */
    public static int dpToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    /**
     * Not cached; this is measured fresh each call and is also the fallback for
     * getRealScreenHeight.
     */
    public static int getScreenHeight() {
        MethodCollector.i(12906);
        WindowManager wm = ((WindowManager) Utils.getContext().getSystemService(Context.WINDOW_SERVICE));
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            wm.getDefaultDisplay().getSize(point);
        }
        MethodCollector.o(12906);
        return point.y;
    }

    public static int getRealScreenHeight() {
        MethodCollector.i(12908);
        // A stored 0 is not treated as cached, so a zero result is measured again on the next
        // call.
        if(heightCache> 0) {
            MethodCollector.o(12908);
            return heightCache;
        }

        WindowManager wm = ((WindowManager) Utils.getContext().getSystemService(Context.WINDOW_SERVICE));
        Display display = null;
        // With no WindowManager, display stays null, the reflective invoke throws, and the catch
        // falls back to getScreenHeight.
        if(wm != null) {
            display = wm.getDefaultDisplay();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();

        int result = 0;
        try {
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics",DisplayMetrics.class);
            method.invoke(display,displayMetrics);
            result = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback height is cached just like a height found by reflection.
            heightCache = getScreenHeight();
            MethodCollector.o(12908);
            return  heightCache;
        }
        heightCache = result;

        MethodCollector.o(12908);
        return heightCache;
    }

    public static int getStatusBarHeight(Context context) {
        MethodCollector.i(12900);
        //获取status_bar_height资源的ID
        int result = 0;
        boolean errorInvoke = false;
        int resourceId = 0;
        try {
            // Reads the framework's internal dimen id by reflection. If that fails, StatusBarUtils
            // is tried, and the result is 0 if both fail.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            // Field.get ignores its object argument for a static field, so this instance only
            // feeds that call. parseInt then turns the field's string form back into the int
            // resource id.
            Object object = clazz.newInstance();
            String heightStr = clazz.getField("status_bar_height").get(object).toString();
            resourceId = Integer.parseInt(heightStr);
            result = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
            errorInvoke = true;
        }

        // StatusBarUtils is consulted only when the reflection path throws; if reflection succeeds
        // but returns 0 pixels, that 0 is kept.
        if (errorInvoke) {
            try {
                result = com.mimenix.infrastructure.util.StatusBarUtils.INSTANCE.getStatusBarHeight();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        MethodCollector.o(12900);
        return result;
    }

    /**
     * Both branches set the three layout flags plus HIDE_NAVIGATION and IMMERSIVE, and enable adds
     * FULLSCREEN. The value replaces the window's previous systemUiVisibility. It returns true
     * only when the flags were applied, on API 19 and above.
     */
    public static boolean setStatusBarLightMode(Activity activity, boolean enable) {
        MethodCollector.i(12901);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.systemUiVisibility =
                    enable ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE
                            : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(lp);
            MethodCollector.o(12901);
            return true;
        }
        MethodCollector.o(12901);
        return false;
    }

    static int lastHeight = -1;
    private static volatile boolean statusBarEnabled= true;
}
