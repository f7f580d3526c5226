/*
 * Static helpers for screen metrics, dp-to-pixel conversion, time formatting, color blending,
 * device checks, hashing and storing GPU info. Screen width and height live in static caches,
 * where -1 means "not measured yet". getScreenWidth and getScreenHeight fill these lazily through
 * cacheScreenSize, init overwrites them from an activity's resources, and reset sets them back to
 * -1. The density dpi cache and the memory check result are filled once and never cleared. GPU
 * info round-trips under one DeviceInfoPrefs key: saveGpuInfo URI-encodes each element and joins
 * them with '&', and getCachedGpuInfo splits on '&' and decodes.
 */
package com.lemon.faceu.common.utils.file;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.info.DeviceInfoPrefs;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lm.components.utils.MiscUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DebugSwitch {
    /**
     * Display density, written only by init; it stays 0 until init has run.
     */
    public static float scaleFactor;
    public static int millisPerSecond = 1000;
    /**
     * Computed once at class load as 60000; a later change to millisPerSecond does not update it.
     */
    public static int millisPerMinute = millisPerSecond * 60;
    public static int displayFlag;
    public static int displayIndex;
    /**
     * When true, getState reports the switch as on whatever the build flags are.
     */
    public static boolean mIsDebugMode;
    /**
     * Null until isHighEndDevice first runs; after that it holds that method's result for the rest
     * of the process.
     */
    private static Boolean lowMemoryDevice;
    /**
     * -1 marks the width as not yet measured; getScreenWidth re-measures whenever it sees this
     * value.
     */
    static int cachedScreenWidth = -1;
    static int cachedScreenHeight = -1;
    static int cachedStatusBarHeight = -1;
    /**
     * Filled on the first getDensityDpi call and never refreshed, so a later density change is not
     * picked up.
     */
    private static int cachedDensityDpi = -1;

    public static boolean isAvailable(Context context) {
        return true;
    }

    /**
     * The debug switch: on in debug mode or in a debuggable build.
     */
    public static boolean getState(Context context) {
        // With a null context only mIsDebugMode decides; otherwise the FLAG_DEBUGGABLE bit of the
        // application info also turns the switch on.
        return mIsDebugMode || (context != null
                && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * Display.getRealMetrics is looked up and called by reflection, so any failure (missing
     * method, invocation error) is logged and the cached app-area height from getScreenHeight is
     * returned instead.
     */
    public static int getRealDisplayHeight(Activity activity) {
        MethodCollector.i(77911);
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            int height = displayMetrics.heightPixels;
            MethodCollector.o(77911);
            return height;
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        int height = getScreenHeight();
        MethodCollector.o(77911);
        return height;
    }

    public static void setNavBarLightColor(Activity activity) {
        MethodCollector.i(77926);
        // setNavigationBarColor exists only from Lollipop, so on older versions this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setNavigationBarColor(Color.parseColor("#EBEBEB"));
        }
        MethodCollector.o(77926);
    }

    /** The callers' name for {@link #dipToPx(float)}. */
    public static int dpToPx(float dp) {
        return dipToPx(dp);
    }

    /**
     * Uses the application context's density. Adding 0.5 before the int cast rounds positive
     * results to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
     */
    public static int dipToPx(float dip) {
        MethodCollector.i(77913);
        DisplayMetrics displayMetrics = FuCore.getInstance().getContext().getResources().getDisplayMetrics();
        int pxIntValue = (int) (dip * displayMetrics.density + 0.5f);
        MethodCollector.o(77913);
        return pxIntValue;
    }

    /**
     * duration is in milliseconds and is passed straight to the Vibrator service.
     */
    public static void vibrate(Activity activity, long duration) {
        MethodCollector.i(77921);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(duration);
        MethodCollector.o(77921);
    }

    public static long nowMillis() {
        MethodCollector.i(77915);
        long now = System.currentTimeMillis();
        MethodCollector.o(77915);
        return now;
    }

    /**
     * getMetrics on the default display gives the app-area size, so the cached values can be
     * smaller than the sizes from getNativeScreenHeight or getRealScreenHeight.
     */
    static void cacheScreenSize() {
        MethodCollector.i(77910);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager =
                (WindowManager) FuCore.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        cachedScreenWidth = displayMetrics.widthPixels;
        cachedScreenHeight = displayMetrics.heightPixels;
        MethodCollector.o(77910);
    }

    /**
     * Takes the screen size and density of the activity's display into the caches.
     */
    public static void init(Activity activity) {
        // Uses the activity's resources and overwrites any size that cacheScreenSize cached
        // earlier.
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        scaleFactor = displayMetrics.density;
        cachedScreenWidth = displayMetrics.widthPixels;
        cachedScreenHeight = displayMetrics.heightPixels;
    }

    /**
     * On API 17 and later, getRealSize gives the full physical height including system bars; older
     * versions fall back to getSize, which does not include them.
     */
    public static int getNativeScreenHeight() {
        MethodCollector.i(77912);
        int mRealSizeHeight;

        WindowManager windowManager =
                (WindowManager) FuCore.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }

        mRealSizeHeight = point.y;
        MethodCollector.o(77912);
        return mRealSizeHeight;
    }

    public static int currentTimeSeconds() {
        MethodCollector.i(77916);
        // Integer division drops the milliseconds, so 1500 ms becomes 1 s.
        int currentSeconds = (int) (System.currentTimeMillis() / millisPerSecond);
        MethodCollector.o(77916);
        return currentSeconds;
    }

    /**
     * Returns null when nothing is stored. Because saveGpuInfo encoded each element, an '&' inside
     * a value does not split it: "a%26b&c" splits into "a%26b" and "c", which decode to "a&b" and
     * "c".
     */
    public static String[] getCachedGpuInfo() {
        MethodCollector.i(77924);
        DeviceInfoPrefs info = DeviceInfoPrefs.getInstance(FuCore.getInstance().getContext());
        String strInfo = info.getString("sys.cache.gpuinfo", "");
        if (MiscUtils.isEmptyString(strInfo)) {
            MethodCollector.o(77924);
            return null;
        }


        String[] parts = strInfo.split("&");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = Uri.decode(parts[i]);
        }
        MethodCollector.o(77924);
        return parts;
    }

    /**
     * The first call reads densityDpi from the application context; every later call returns that
     * cached value.
     */
    public static int getDensityDpi() {
        MethodCollector.i(77927);
        if (cachedDensityDpi == -1) {
            cachedDensityDpi = FuCore.getInstance().getContext().getResources().getDisplayMetrics().densityDpi;
        }

        int densityDpi = cachedDensityDpi;
        MethodCollector.o(77927);
        return densityDpi;
    }

    /**
     * Blends each ARGB channel separately as start + (int)(weight * (end - start)), so weight 0
     * gives startInt and weight 1 gives endInt. Example: black 0xFF000000 to white 0xFFFFFFFF at
     * 0.5 gives R = 0 + (int)127.5 = 127, so the result is 0xFF7F7F7F. The fractional part is
     * truncated toward zero.
     */
    public static Integer blendColor(float weight, int startInt, int endInt) {
        MethodCollector.i(77923);
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        int blendedInt = (startA + (int) (weight * (endA - startA))) << 24 |
                (startR + (int) (weight * (endR - startR))) << 16 |
                (startG + (int) (weight * (endG - startG))) << 8 |
                (startB + (int) (weight * (endB - startB)));
        MethodCollector.o(77923);
        return blendedInt;
    }

    /**
     * Same rounding as dipToPx, but uses the density of the given context's resources instead of
     * the application context.
     */
    public static int dipToPxWithContext(Context context, float dip) {
        MethodCollector.i(77914);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int pxIntValue = (int) (dip * displayMetrics.density + 0.5f);
        MethodCollector.o(77914);
        return pxIntValue;
    }

    public static int getVersionCode(Context context) {
        MethodCollector.i(77920);
        int versionCodeInt = CommonInfo.getVersionCodeInt();
        MethodCollector.o(77920);
        return versionCodeInt;
    }

    /**
     * totalMem >> 20 turns bytes into MiB. A known total below 3072 MiB (3 GiB) stores false; a
     * total of 0 or at least 3 GiB stores true. For example, 2048 MiB gives false. The system is
     * queried only once, because later calls return the cached field.
     */
    public static boolean isHighEndDevice(Context context) {
        MethodCollector.i(77928);
        if (lowMemoryDevice != null) {
            boolean result = lowMemoryDevice;
            MethodCollector.o(77928);
            return result;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        if (mi.totalMem > 0 && (mi.totalMem >> 20) < 3 * 1024) {
            lowMemoryDevice = false;
        } else {
            lowMemoryDevice = true;
        }
        boolean result = lowMemoryDevice;
        MethodCollector.o(77928);
        return result;
    }

    public static String formatTime(long timeStamp) {
        MethodCollector.i(77917);
        // A new formatter is built on every call, so no formatter state is shared between threads.
        // It uses the default time zone and US locale digits.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // timeStamp is in seconds. The long times int product is done in long arithmetic, so for
        // example 1 becomes 1000 ms.
        String timeString = simpleDateFormat.format(new Date(timeStamp * millisPerSecond));

        MethodCollector.o(77917);
        return timeString;
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it finds an Activity. It returns
     * null for null input or for a context that is neither an Activity nor a wrapper.
     */
    public static Activity getActivity(Context context) {
        MethodCollector.i(77929);
        while (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                MethodCollector.o(77929);
                return activity;
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                MethodCollector.o(77929);
                return null;
            }
        }
        MethodCollector.o(77929);
        return null;
    }

    public static int getRealScreenHeight(Context context) {
        MethodCollector.i(77909);
        // A null context falls back to the application context instead of failing.
        if (context == null) {
            context = FuCore.getInstance().getContext();
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            int realHeight;
            // getRealMetrics (API 17 and later) includes the system bars; on older versions
            // getMetrics gives the app-area height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(displayMetrics);
            } else {
                display.getMetrics(displayMetrics);
            }

            realHeight = displayMetrics.heightPixels;
            MethodCollector.o(77909);
            return realHeight;
        } else {
            // Without a window manager service, this falls back to the cached app-area height.
            int realHeight = getScreenHeight();
            MethodCollector.o(77909);
            return realHeight;
        }
    }

    public static int getScreenHeight() {
        MethodCollector.i(77908);
        // Lazily measures the screen; both width and height are filled together.
        if (-1 == cachedScreenHeight) {
            cacheScreenSize();
        }

        int screenHeight = cachedScreenHeight;
        MethodCollector.o(77908);
        return screenHeight;
    }

    public static int getScreenWidth() {
        MethodCollector.i(77907);
        if (-1 == cachedScreenWidth) {
            cacheScreenSize();
        }

        int screenWidth = cachedScreenWidth;
        MethodCollector.o(77907);
        return screenWidth;
    }

    public static String getVersion(Context context) {
        MethodCollector.i(77919);
        String appVersion = CommonInfo.getAppVersion();
        MethodCollector.o(77919);
        return appVersion;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        MethodCollector.i(77922);
        // The bitmap is sized to the drawable's intrinsic size. Non-opaque drawables get
        // ARGB_8888; opaque ones get RGB_565, which has no alpha channel and uses half the memory.
        // createBitmap throws if the intrinsic width or height is not positive.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the bitmap, or draw would paint at the drawable's previous bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        MethodCollector.o(77922);
        return bitmap;
    }

    public static String md5(String data) {
        MethodCollector.i(77918);
        // Null and empty input both return "", not the digest of an empty string.
        if (data == null || data.isEmpty()) {
            MethodCollector.o(77918);
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] byteDigest = digest.digest(data.getBytes("UTF-8"));

            StringBuilder stringBuilder = new StringBuilder(byteDigest.length * 2);
            for (byte aByteDigest : byteDigest) {
                int unsignedByte = aByteDigest & 0xFF;
                // toHexString drops leading zeros, so bytes below 0x10 get a "0" prefix: 0x0a
                // becomes "0a". This keeps the result at 32 lowercase hex characters.
                if (unsignedByte < 0x10) {
                    stringBuilder.append("0");
                }
                stringBuilder.append(Integer.toHexString(unsignedByte));
            }

            String result = stringBuilder.toString();

            MethodCollector.o(77918);
            return result;
        } catch (NoSuchAlgorithmException e) {
            MethodCollector.o(77918);
            // The Java platform requires support for MD5 and UTF-8, so these checked exceptions
            // are rethrown unchecked.
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            MethodCollector.o(77918);
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }

    public static void saveGpuInfo(String[] gpuInfo) {
        MethodCollector.i(77925);
        // Null or empty arrays leave the stored value untouched.
        if (gpuInfo == null || gpuInfo.length <= 0) {
            MethodCollector.o(77925);
            return;
        }

        StringBuffer gpuStringInfo = new StringBuffer();
        // The loop stops before the last element so no trailing '&' is written: ["x y", "z"]
        // becomes "x%20y&z".
        for (int index = 0; index < gpuInfo.length - 1; ++index) {
            gpuStringInfo.append(Uri.encode(gpuInfo[index]) + "&");
        }
        gpuStringInfo.append(Uri.encode(gpuInfo[gpuInfo.length - 1]));

        DeviceInfoPrefs info = DeviceInfoPrefs.getInstance(FuCore.getInstance().getContext());
        // Overwrites any previously saved GPU info under the same key.
        info.write("sys.cache.gpuinfo", gpuStringInfo.toString());
        MethodCollector.o(77925);
    }

    /**
     * Clears only the width and height caches; the density and memory results stay cached.
     */
    public static void reset() {
        cachedScreenWidth = -1;
        cachedScreenHeight = -1;
    }
}
