/*
 * Static helpers with no instance state: empty checks, number parsing that falls back instead of
 * throwing, a lookup of the current process name, directory creation, conversion between angles
 * and EXIF orientation, reading and writing that tag, dp/px conversion, log wrappers, a GLES
 * capability check and a local start-of-day timestamp. The only shared state is processName, which
 * isCurrentProcess fills once through getProcessName. The log wrappers are called by the other
 * helpers here, so every message passes through LogTextFormatter.format. Most methods call
 * MethodCollector.i and MethodCollector.o with the same id around their work.
 */
package com.lm.components.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.media.ExifInterface;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.filehook.LogTextFormatter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

@SuppressWarnings("Duplicates")
public class MiscUtils {
    /**
     * Cached result of getProcessName for this pid. An empty result is not kept as a hit, so the
     * lookup is repeated until it yields a name.
     */
    private static String processName;
    /**
     * Degrees-to-radians multiplier, approximately pi/180.
     */
    static double DEG_TO_RAD = 0.01745329252;
    static double EARTH_RADIUS_METERS = 6370693.5;

    /**
     * Both null and a collection of size zero count as empty.
     */
    public static boolean isEmptyCollection(Collection collection) {
        MethodCollector.i(12870);
        boolean empty = collection == null || collection.size() == 0;
        MethodCollector.o(12870);
        return empty;
    }

    public static boolean isEmptyBytes(byte[] data) {
        return data == null || data.length == 0;
    }

    /**
     * Only null or zero length counts as empty; a string of spaces such as " " is not empty.
     */
    public static boolean isEmptyString(String str) {
        MethodCollector.i(12869);
        boolean empty = str == null || str.length() == 0;
        MethodCollector.o(12869);
        return empty;
    }

    /** Same as {@link #isEmptyString}, under the name some callers use. */
    public static boolean isEmpty(String str) {
        return isEmptyString(str);
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Returns 0f for null, blank or malformed text such as "1,5", so 0f can mean either "0" or a
     * failure. Float.parseFloat trims whitespace, so " 1.5 " still parses. The finally block runs
     * the trace exit for both the parsed and the fallback return.
     */
    public static float parseFloatSafe(String str) {
        MethodCollector.i(12868);
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            // A null input throws NullPointerException inside parseFloat; it is caught like a
            // format error but is not logged.
            if (str != null) {
                logError("MiscUtils", "parseFloat error " + str);
            }
            return 0f;
        } finally {
            MethodCollector.o(12868);
        }
    }

    /**
     * Failure and a real "0" both give 0, so callers can't tell them apart.
     */
    public static long parseLongOrZero(String str) {
        MethodCollector.i(12866);
        long value = parseLongOr(str, 0);
        MethodCollector.o(12866);
        return value;
    }

    /**
     * Null, an empty string, a decimal such as "3.0" or a value outside the long range all return
     * fallback.
     */
    public static long parseLongOr(String str, long fallback) {
        MethodCollector.i(12865);
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            return fallback;
        } finally {
            MethodCollector.o(12865);
        }
    }

    public static int parseIntOrZero(String str) {
        MethodCollector.i(12864);
        int value = parseIntOr(str, 0);
        MethodCollector.o(12864);
        return value;
    }

    /**
     * Overflow does not wrap: "2147483648" is one past Integer.MAX_VALUE, so fallback is returned.
     */
    public static int parseIntOr(String str, int fallback) {
        MethodCollector.i(12863);
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return fallback;
        } finally {
            MethodCollector.o(12863);
        }
    }

    /**
     * Matches by exact string equality against the cached name. If no name can be resolved the
     * result is false, even when targetProcessName is empty or null. The context is used only
     * until a lookup succeeds; after that later calls read the cache.
     */
    public static boolean isCurrentProcess(Context context, String targetProcessName) {
        MethodCollector.i(12861);
        if (TextUtils.isEmpty(processName)) {
            processName = MiscUtils.getProcessName(context, Process.myPid());
        }
        boolean isCur = !TextUtils.isEmpty(processName) && processName.equals(targetProcessName);
        MethodCollector.o(12861);
        return isCur;
    }

    /**
     * Never deletes anything: if a plain file sits at path, this returns false.
     */
    public static boolean createDirectory(String path) {
        MethodCollector.i(12858);
        boolean result = ensureDirectory(path, false);
        MethodCollector.o(12858);

        return result;
    }

    /**
     * Returns true at once if path is already a directory. A non-directory at path is deleted
     * through FileUtils.deleteFile only when cleanFile is true; if cleanFile is false or the
     * delete fails, the result is false. Otherwise mkdirs creates the directory and any missing
     * parents, and its result is logged and returned.
     */
    public static boolean ensureDirectory(String path, boolean cleanFile) {
        MethodCollector.i(12859);

        File dir = new File(path);
        if(dir.exists()) {
            if(dir.isDirectory()) {
                MethodCollector.o(12859);
                return true;
            }
            if(!cleanFile || !FileUtils.deleteFile(dir)) {
                MethodCollector.o(12859);
                return  false;
            }
        }

        boolean result = dir.mkdirs();
        logInfo("MiscUtils", String.format("mkdirs result:%b, dir:%s", result, path));
        MethodCollector.o(12859);

        return result;
    }

    /**
     * Clockwise degrees in 0..45 or 315..359 give ORIENTATION_NORMAL through the else branch.
     * Other values are tested in order: 46..135 give ROTATE_90, 136..225 give ROTATE_180 (135 is
     * already taken by the first test), and -1 gives NORMAL. Everything left gives ROTATE_270:
     * 226..314, negatives other than -1, and anything 360 or above.
     */
    static int getExifOrientationFromDegrees(int degrees) {
        if ((degrees < 0 || degrees > 45) && (315 > degrees || degrees >= 360)) {
            if (45 <= degrees && degrees <= 135) {
                return ExifInterface.ORIENTATION_ROTATE_90;
            }
            else if (135 <= degrees && degrees <= 225) {
                return ExifInterface.ORIENTATION_ROTATE_180;
            }
            else if (degrees == -1) {
                return ExifInterface.ORIENTATION_NORMAL;
            }
            else {
                return ExifInterface.ORIENTATION_ROTATE_270;
            }
        }
        else {
            return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    /**
     * Uses the same buckets as getExifOrientationFromDegrees but returns plain degrees, e.g. 100
     * gives 90, 200 gives 180, 300 gives 270, 350 gives 0, -1 gives 0 and 720 gives 270.
     */
    public static int getRotationFromAngle(int angle) {
        if ((angle < 0 || angle > 45) && (315 > angle || angle >= 360)) {
            if (45 <= angle && angle <= 135) {
                return 90;
            }
            else if (135 <= angle && angle <= 225) {
                return 180;
            }
            else if (angle == -1) {
                return 0;
            }
            else {
                return 270;
            }
        }
        else {
            return 0;
        }
    }

    /**
     * The inverse of dpToPx, using the context's density: 75px at density 3 is 25, plus 0.5 is
     * 25.5, truncated to 25.
     */
    public static int px2dip(Context context, float pxValue) {
        MethodCollector.i(12872);
        final float scale = context.getResources().getDisplayMetrics().density;
        int value = (int) (pxValue / scale + 0.5f);
        MethodCollector.o(12872);
        return value;
    }

    /**
     * Uses the same rounding as DensityUtils.dpToPx, but reads the density from the given
     * context's resources instead of Resources.getSystem().
     */
    public static int dpToPx(final Context context, final float dpValue) {
        MethodCollector.i(12871);
        final float scale = context.getResources().getDisplayMetrics().density;
        int value = (int) (dpValue * scale + 0.5f);
        MethodCollector.o(12871);
        return value;
    }

    /**
     * Maps degrees through getExifOrientationFromDegrees, stores the tag and rewrites the file
     * with saveAttributes. Any exception while opening the file, setting the tag or saving it
     * yields false, and the file may then be left unchanged.
     */
    public static boolean setExifOrientation(String filepath, int degrees) {
        MethodCollector.i(12875);
        try {
            int exifOrientation = getExifOrientationFromDegrees(degrees);

            ExifInterface exif = new ExifInterface(filepath);
            // Concatenating with "" turns the int constant into its decimal string, which is the
            // form setAttribute takes.
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + exifOrientation);
            exif.saveAttributes();
        }
        catch (Exception e) {
            MethodCollector.o(12875);
            return false;
        }

        MethodCollector.o(12875);
        return true;
    }

    /**
     * Only the ROTATE_90, ROTATE_180 and ROTATE_270 tags map to degrees. A missing tag (read as
     * -1), a file that cannot be read, or any other orientation value leaves rotation at 0.
     */
    public static int getExifRotation(String filePath) {
        MethodCollector.i(12873);
        ExifInterface exif = null;
        int rotation = 0;
        try {
            exif = new ExifInterface(filePath);
        }
        catch (IOException e) {
            // An IOException is logged only at debug level; exif stays null, so the method returns
            // 0.
            logDebug("MiscUtils", "cannot read exif" + e);
        }

        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                }
            }
        }
        MethodCollector.o(12873);
        return rotation;
    }

    /**
     * Annotated as a proxy for android.util.Log.i. The body still calls Log.i directly, after
     * running the text through LogTextFormatter.format.
     */
    @Proxy("i")
    @TargetClass("android.util.Log")
    public static int logInfo(String tag, String content) {
        MethodCollector.i(12860);
        int result = 0;
        result = Log.i(tag, LogTextFormatter.format(content));
        MethodCollector.o(12860);
        return result;
    }

    /**
     * The same wrapper as logInfo, but at error level.
     */
    @Proxy("e")
    @TargetClass("android.util.Log")
    public static int logError(String tag, String content) {
        MethodCollector.i(12867);
        int result = 0;
        result = Log.e(tag, LogTextFormatter.format(content));
        MethodCollector.o(12867);
        return result;
    }

    /**
     * The same wrapper as logInfo, but at debug level.
     */
    @Proxy("d")
    @TargetClass("android.util.Log")
    public static int logDebug(String tag, String msg) {
        MethodCollector.i(12874);
        int result = 0;
        result = Log.d(tag, LogTextFormatter.format(msg));
        MethodCollector.o(12874);
        return result;
    }

    /**
     * reqGlEsVersion holds the major version in its upper 16 bits and the minor version in its
     * lower bits, so 0x30002 (ES 3.2) passes the check. The raw value is logged in hex each time
     * this runs.
     */
    public static boolean supportsOpenGlEs2(final Context context) {
        MethodCollector.i(12877);
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final ConfigurationInfo configurationInfo =
                activityManager.getDeviceConfigurationInfo();
        // 0x20000 is ES 2.0.
        final boolean supportsEs2 =
                configurationInfo.reqGlEsVersion >= 0x20000;
        logDebug("MiscUtils", "reqGlEsVersion: 0x"
                + Integer.toHexString(configurationInfo.reqGlEsVersion));
        MethodCollector.o(12877);
        return supportsEs2;
    }

    /**
     * Calendar.getInstance uses the default time zone, so the result is local midnight as epoch
     * milliseconds: 15:42:10.500 local becomes 00:00:00.000 of the same local day.
     */
    public static long startOfDay(Date date){
        MethodCollector.i(12876);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0); /* 0h*/
        cal.set(Calendar.MINUTE, 0); /* 0m*/
        cal.set(Calendar.SECOND, 0); /* 0s*/
        cal.set(Calendar.MILLISECOND, 0); /* 0ms*/
        long midnightMillis = cal.getTimeInMillis();
        MethodCollector.o(12876);
        return midnightMillis;
    }


    /**
     * Whether the running app is the one with this package name.
     */
    public static boolean isAppPackage(Context context, String packageName) {
        return context != null && packageName != null && packageName.equals(context.getPackageName());
    }

    /**
     * Returns "" for a null context or a pid of zero or less. It first searches ActivityManager's
     * running processes for this pid with a non-empty name. If that finds nothing or throws, it
     * reads /proc/<pid>/cmdline and keeps the leading run of bytes before the first zero or
     * non-ASCII byte.
     */
    public static String getProcessName(Context ctx, int pid) {
        String procName = "";
        MethodCollector.i(12862);
        if (ctx == null || pid <= 0) {
            MethodCollector.o(12862);
            return procName;
        }

        // The do/while(false) runs its body exactly once and only serves as a block.
        do {
            // 这里优先使用Context获取
            try {
                ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
                // getRunningAppProcesses can return null; the NullPointerException is caught, and
                // the code then falls through to the /proc read.
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid && !TextUtils.isEmpty(info.processName)) {
                        MethodCollector.o(12862);
                        return info.processName;
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        } while (false);

        // 如果通过Context获取失败，使用读进程的方法
        byte[] b = new byte[128];
        FileInputStream fin = null;
        try {
            fin = new FileInputStream("/proc/" + pid + "/cmdline");
            int readSize = fin.read(b);
            // The finally block closes the stream again, which has no effect on a stream that is
            // already closed, and it also covers a read that throws.
            fin.close();
            // If read returns -1 or 0 this is skipped and "" is returned. If the first byte is
            // zero, readLen becomes 0 and "" is returned directly.
            if (readSize > 0) {
                byte byteZero = 0;
                int readLen = readSize;
                for (int i = 0; i < readSize; ++i) {
                    if (b[i] > 128 || b[i] <= byteZero) {
                        readLen = i;
                        break;
                    }
                }

                // A cmdline such as "a.b:remote\0--flag" yields "a.b:remote", because arguments
                // are separated by NUL bytes.
                procName = new String(b, 0, readLen);
                MethodCollector.o(12862);
                return procName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        MethodCollector.o(12862);
        return procName;
  }
}
