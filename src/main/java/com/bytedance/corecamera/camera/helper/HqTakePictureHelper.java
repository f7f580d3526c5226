/*
 * Reads and writes high-quality capture switches stored as ints in PrefManager, and records the
 * last bitmap size in static fields with a log line; all state is static, so every caller shares
 * it.
 */
package com.bytedance.corecamera.camera.helper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.Logger;
import com.bytedance.util.PrefManager;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

public class HqTakePictureHelper {
    private static String TAG="HqCaptureHelper";
    private static int bitmapW;
    private static int bitmapH;

    private static long delayLong = 2500;
    private static long delayShort = 500;
    private static long delayMedium = 1500;
    private static int retryLimit = 2;

    private static int sHighQualityCount = 3;
    private static int mBurstCount = 3;

    /**
     * Marker annotation for parameters; it declares no members.
     */
    @Target({ElementType.PARAMETER})
    @interface CaptureMode {

    }

    public static boolean isHqWithXEnabled () {
        MethodCollector.i(72975);
        // Only a stored value of exactly 1 counts as enabled; a missing key defaults to 0, which
        // reads as disabled.
        boolean hqEnable = PrefManager.getInstance().getInt("user_high_quality_with_x_type", 0) == 1;
        MethodCollector.o(72975);
        return hqEnable;
    }

    public static boolean isHqWith2xEnabled () {
        MethodCollector.i(72976);
        boolean hqEnable = PrefManager.getInstance().getInt("user_high_quality_with_2x_type", 0) == 1;
        MethodCollector.o(72976);
        return hqEnable;
    }

    public static boolean isHqWithVideoEnabled () {

        MethodCollector.i(72977);
        boolean hqEnable = PrefManager.getInstance().getInt("user_high_quality_with_video_type", 0) == 1;
        MethodCollector.o(72977);
        return hqEnable;
    }


    /**
     * Writes the key isHqWith2xEnabled reads, so passing 1 enables it and any other value disables
     * it.
     */
    public static void setHq2xType(int type){
        MethodCollector.i(72978);
        PrefManager.getInstance().putInt("user_high_quality_with_2x_type", type);
        MethodCollector.o(72978);
    }

    /**
     * Overwrites the shared static size, so the last call wins.
     */
    public static void setBitmapSize(int bitmapW, int bitmapH){
        MethodCollector.i(72974);
        HqTakePictureHelper.bitmapW = bitmapW;
        HqTakePictureHelper.bitmapH = bitmapH;
        Logger.INSTANCE.info(TAG, "sBitmapW: "+HqTakePictureHelper.bitmapW + "   sBitmapH: " + HqTakePictureHelper.bitmapH);
        MethodCollector.o(72974);
    }

}
