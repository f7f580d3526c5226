/*
 * Reads the rotation a photo's EXIF orientation tag asks for, returning 0 whenever the
 * ExifInterface class is missing, the path is blank or no file exists there, the file can't be
 * parsed, or the tag is missing or not a plain rotation. The class check runs once at load, and
 * its result is cached in exifAvailable, which every lookup reads first.
 */
package com.draletro.beauty.gallery.media;

import android.media.ExifInterface;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;

import java.io.IOException;

/**
 * 读取图片exif中的旋转角度
 */
public class ExifHelper {
    /**
     * Cached result of the class lookup; false makes getExifRotation return 0 without touching the
     * file.
     */
    public static boolean exifAvailable;

    static {
        MethodCollector.i(70611);
        checkExifAvailable();
        MethodCollector.o(70611);
    }

    /**
     * 检查ExifInterface是否可用
     */
    public static boolean checkExifAvailable() {
        MethodCollector.i(70609);
        try {
            // Class.forName throws when the class is absent, which the catch below turns into
            // false.
            Class.forName("android.media.ExifInterface");
            Logger.i("ExifHelper", "android.media.ExifInterface find");
            exifAvailable = true;
        } catch ( Exception e ) {
            Logger.w("ExifHelper", "android.media.ExifInterface can not found");
            exifAvailable = false;
            MethodCollector.o(70609);
            return false;
        }
        MethodCollector.o(70609);
        return true;
    }

    /***
     * Returns the rotation in degree as saved in the EXIF data.
     * @param filepath
     * @return rotation in degree (0, 90, 180, 270)
     */
    public static int getExifRotation( String filepath ) {
        MethodCollector.i(70610);
        if ( !exifAvailable ) {
            MethodCollector.o(70610);
            return 0;
        }

        if ( MiscUtils.isEmptyString( filepath ) ) {
            Logger.d("ExifHelper", "filepath is null or nil");
            MethodCollector.o(70610);
            return 0;
        }

        if ( !IoUtil.fileExists( filepath ) ) {
            Logger.d("ExifHelper", "file not exist:[%s]", filepath);
            MethodCollector.o(70610);
            return 0;
        }

        ExifInterface exif = null;
        try {
            exif = new ExifInterface( filepath );
        } catch ( IOException e ) {
            // A read failure leaves exif null, so the method falls through to the default rotation
            // of 0 instead of throwing.
            Logger.e("ExifHelper", "cannot read exif" + e);
        }

        int rotation = 0;
        if ( exif != null ) {
            // -1 is the fallback for a missing tag and is skipped outright.
            int orientation = exif.getAttributeInt( ExifInterface.TAG_ORIENTATION, -1 );
            if ( orientation != -1 ) {
                // We only recognize a subset of orientation tag values.
                switch ( orientation ) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                    // Normal, flipped, transposed and transverse orientations all give 0, while
                    // ORIENTATION_ROTATE_90 gives 90.
                    default:
                        break;
                }
            }
        }

        MethodCollector.o(70610);
        return rotation;
    }

}
