/*
 * Copies model files from the app's assets under smash-sdk/ into the app's files directory under
 * cvlib/smash-sdk/ and hands the copied paths to the native detector. Each handle* method picks a
 * model type number. handleRes asks LMDetector for that type's file name, copies the file,
 * registers the path with setModelPath on success, and records the outcome per name in a static
 * map. isNewInstall compares the app's install and update times with a time kept in
 * SharedPreferences to decide whether an existing copy may be reused by its size. The hdrnet and
 * face beautify helpers take their file names from LMCvLab and return a cached success/path pair.
 */
package com.lm.cvlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.util.Pair;

import com.lm.cvlib.jni.LMCvLab;
import com.lm.cvlib.jni.LMDetector;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class TTResHelper {

    private static final String TAG = "TTResHelper";

    private static final String TT_TAG = "ttTag";
    private static final String TT_PATH = "smash-sdk/";

    private static boolean hasHandlSTRes = false;

    /**
     * Shared by all handle* calls, both to map type numbers to file names and to register the
     * copied paths.
     */
    private static LMDetector mLmDetector = new LMDetector();


    private static boolean hasHandleTTFaceRes = false;

    private static boolean hasHandleTTHandRes = false;

    /**
     * Keyed by model file name, not by type, so types that share a name are copied once; a stored
     * false does not prevent a later retry.
     */
    private static Map<String, Boolean> sHandleResMap =
            new HashMap<String, Boolean>();

    /**
     * Yields <filesDir>/cvlib/smash-sdk/, and the model file name is appended directly to it.
     */
    private static String getCvlibPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "cvlib" + File.separator
                + TT_PATH;
    }

    /**
     * Needs types 9 and 11, and && stops at the first failure, so 11 is not tried if 9 fails. Only
     * success sticks in the flag, so a failure is retried on the next call.
     */
    public static boolean handleTtFaceRes(Context context) {
        if (hasHandleTTFaceRes) {
            return true;
        }

        hasHandleTTFaceRes = handleRes(context, 9) &&
                handleRes(context, 11);
        return hasHandleTTFaceRes;
    }

    public static boolean handleTtFaceAttriRes(Context context) {
        return handleRes(context, 10);
    }

    public static boolean handleTtCatFaceRes(Context context) {
        return handleRes(context, 16);
    }

    /**
     * Copies types 13, 12, 14 and 15 in that order, stopping at the first one that fails.
     */
    public static boolean handleTtHandRes(Context context) {
        if (hasHandleTTHandRes) {
            return true;
        }

        hasHandleTTHandRes = handleRes(context, 13) &&
                handleRes(context, 12) &&
                handleRes(context, 14) &&
                handleRes(context, 15);

        return hasHandleTTHandRes;
    }

    public static boolean handleTtHairRes(Context context) {
        return handleRes(context, 2);
    }

    public static boolean handleTtPmRes(Context context) {
        return handleRes(context, 3);
    }

    public static boolean handleTtMugRes(Context context) {
        return handleRes(context, 8);
    }

    public static boolean handleTtSkyRes(Context context) {
        return handleRes(context, 6);
    }

    public static boolean handleTtSlamRes(Context context) {
        return handleRes(context, 7);
    }

    public static boolean handleTtSkeletonRes(Context context) {
        return handleRes(context, 17);
    }

    /**
     * Uses type 20, like the two methods below. Whichever of them runs first does the copy, and
     * the others hit the cached map entry.
     */
    public static boolean handleTtFeastRes(Context context) {
        return handleRes(context, 20);
    }

    public static boolean handleTtRedEnvelopeRes(Context context) {
        return handleRes(context, 20);
    }

    public static boolean handleTtDumplingRes(Context context) {
        return handleRes(context, 20);
    }

    public static boolean handleTtFaceVerifyRes(Context context) {
        return handleRes(context, 24);
    }

    public static boolean handleTtFaceBeautyRes(Context context) {
        return handleRes(context, 18);
    }

    public static boolean handleTtFaceBeautyV3Res(Context context) {
        return handleRes(context, 25);
    }

    public static boolean handleTtHeadSegRes(Context context) {
        return handleRes(context, 27);
    }

    public static boolean handleRes(Context context, int type) {
        String name = mLmDetector.getModelPathByType(type);
        // Returns early only on a cached success; a missing entry or a cached false leads to a new
        // copy attempt.
        Boolean handle = sHandleResMap.get(name);
        if (handle != null && handle) {
            return true;
        }

        // The install check is keyed per file name, so each model keeps its own stored copy time.
        boolean isNewInstall = isNewInstall(context, TT_TAG + name);

        CvlibLog.i(TAG, "handleRes " + name + " start, isNewInstall=" + isNewInstall);

        String cvlibPath = getCvlibPath(context);
        String targetPath = cvlibPath + name;
        // After a new install or an update, checkExisting is false and the file is rewritten.
        // Otherwise an existing copy of the same size is kept.
        boolean ret = copyAssetsFile(!isNewInstall, context, TT_PATH + name,
                targetPath);

        if (ret) {
            // The native side learns the path only after a successful copy.
            mLmDetector.setModelPath(type, targetPath);
        }

        CvlibLog.i(TAG, "copy " + targetPath + " " + ret);
        sHandleResMap.put(name, ret);
        return ret;
    }

    public static boolean handleFaceFittingRes(Context context) {
        return handleRes(context, 19);
    }

    private static Pair<Boolean, String> hasHandleTTHdrnetRes = null;

    public static Pair<Boolean, String> handleTtHdrnetRes(Context context) {
        // Unlike handleRes, a failure is cached too: once the pair is set, later calls return it
        // without trying again.
        if (hasHandleTTHdrnetRes != null) {
            return hasHandleTTHdrnetRes;
        }

        boolean isNewInstall = isNewInstall(context, TT_TAG + "hdrnet");

        CvlibLog.i(TAG, "handleTtHdrnetRes start, isNewInstall=" + isNewInstall);

        String cvlibPath = getCvlibPath(context);
        String targetPath = cvlibPath + LMCvLab.nativeGetHdrnetModelName();
        boolean ret = copyAssetsFile(!isNewInstall, context,
                TT_PATH + LMCvLab.nativeGetHdrnetModelName(), targetPath);

        if (ret) {
            hasHandleTTHdrnetRes = new Pair<>(ret, targetPath);
        } else {
            // A failure stores an empty path instead of the target path.
            hasHandleTTHdrnetRes = new Pair<>(false, "");
        }

        CvlibLog.i(TAG, "copy " + targetPath + " " + ret);
        return hasHandleTTHdrnetRes;
    }

    private static Pair<Boolean, String> hasHandleTTFaceBeautifyRes = null;

    public static Pair<Boolean, String> handleTtFaceBeautifyRes(
            Context context) {
        // Caches success and failure alike, the same way as handleTtHdrnetRes.
        if (hasHandleTTFaceBeautifyRes != null) {
            return hasHandleTTFaceBeautifyRes;
        }

        boolean isNewInstall = isNewInstall(context, TT_TAG + "FaceBeautify");

        CvlibLog.i(TAG, "handleTtFaceBeautifyRes start, isNewInstall=" + isNewInstall);

        String cvlibPath = getCvlibPath(context);
        String targetPath = cvlibPath + LMCvLab.nativeGetFacebeautifyModelName();
        boolean ret = copyAssetsFile(!isNewInstall, context,
                TT_PATH + LMCvLab.nativeGetFacebeautifyModelName(), targetPath);

        if (ret) {
            hasHandleTTFaceBeautifyRes = new Pair<>(ret, targetPath);
        } else {
            hasHandleTTFaceBeautifyRes = new Pair<>(false, "");
        }

        CvlibLog.i(TAG, "copy " + targetPath + " " + ret);
        return hasHandleTTFaceBeautifyRes;
    }

    /**
     * Returns true when the file should be copied fresh. That happens on the first call for a tag,
     * which stores firstInstallTime, or when the app was updated after the stored time, which
     * stores lastUpdateTime. Example: with 1000 stored and lastUpdateTime 2000, it returns true
     * and stores 2000, and the next call sees 2000 < 2000 as false. Any error while reading
     * package info also returns true, forcing a copy.
     */
    private static boolean isNewInstall(Context context, String tag) {
        PackageManager packageManager = context.getApplicationContext()
                .getPackageManager();
        try {
            String packageName = context.getPackageName();
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            long firstInstallTime = info.firstInstallTime;
            long lastUpdateTime = info.lastUpdateTime;
            long lastCopyTime;
            SharedPreferences sharedPreferences = context
                    .getSharedPreferences("smash-sdk-res-helper", Context.MODE_PRIVATE);
            lastCopyTime = sharedPreferences.getLong("lastWholeCopyTime" + tag, -1);
            if (lastCopyTime == -1) {
                // commit writes synchronously, so the new time is saved before this method
                // returns.
                sharedPreferences.edit()
                        .putLong("lastWholeCopyTime" + tag, firstInstallTime)
                        .commit();
                return true;
            } else if (lastCopyTime < lastUpdateTime) {
                sharedPreferences.edit()
                        .putLong("lastWholeCopyTime" + tag, lastUpdateTime)
                        .commit();
                return true;
            }
            return false;
        } catch (Throwable e) {
            CvlibLog.e(TAG, "get install info error", e);
        }
        return true;
    }

    // when checkExisting is set, an existing target of the same size as the asset is kept
    private static boolean copyAssetsFile(boolean checkExisting, Context context,
                                          String source, String target) {
        InputStream is = null;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        FileOutputStream fos = null;
        try {
            AssetManager am = context.getAssets();
            is = am.open(source);

            File targetFile = new File(target);
            // Creates cvlib/smash-sdk/ on first use. The mkdirs result is not checked, so a
            // failure shows up when the FileOutputStream opens.
            if (!targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdirs();
            }

            if (checkExisting) {
                // available() stands in for the asset's size because nothing has been read yet.
                // Equal length alone counts as already copied, and contents are not compared.
                if (targetFile.exists() && targetFile.length() == is.available()) {
                    return true;
                }
            }

            bufferedInputStream = new BufferedInputStream(is);
            fos = new FileOutputStream(targetFile);
            bufferedOutputStream = new BufferedOutputStream(fos);
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at end of stream, which ends the loop; a count of zero just writes
            // nothing.
            while ((count = bufferedInputStream.read(buffer, 0, buffer.length)) >= 0) {
                bufferedOutputStream.write(buffer, 0, count);
            }
            // Pushes the buffered tail into fos before returning, ahead of the closes in the
            // finally block.
            bufferedOutputStream.flush();
            CvlibLog.i(TAG, "copy assets file done ,src = " + source + ", dst = " + target);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            CvlibLog.e(TAG, "copy assets file error , src = " + source + " ,dst = " + target, e);
            return false;
        } finally {
            // fos is closed before its buffered wrapper, which works on success because the flush
            // above already emptied the buffer. Any close error is swallowed by closeQuietly.
            closeQuietly(is);
            closeQuietly(fos);
            closeQuietly(bufferedInputStream);
            closeQuietly(bufferedOutputStream);
        }
    }

    /**
     * Accepts null, so streams that were never opened can be passed in; close errors are only
     * printed.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
