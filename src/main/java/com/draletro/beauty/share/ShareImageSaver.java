/*
 * Writes a bitmap to a uniquely named file in the volatile cache directory, adds picture metadata
 * and an EXIF orientation to it, and returns the file's path for sharing. The rotation comes from
 * the Bundle that create is given. Each of the two modes keeps its own cached path. The first call
 * in a mode writes the file, and every later call in that mode returns the same path without using
 * the bitmap it is passed.
 */
package com.draletro.beauty.share;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lemon.faceu.common.utils.metadata.MetaDataUtil;
import com.lemon.faceu.plugin.vecamera.utils.BitmapSaver;
import com.lm.components.utils.BitmapUtils;
import com.lm.components.utils.MiscUtils;

import java.io.File;

public class ShareImageSaver {
    private String jpegPath;
    private String pngPath;
    /**
     * Rotation in degrees, read once from the Bundle; Bundle.getInt yields 0 when the key is
     * absent.
     */
    private int rotationDegrees;

    ShareImageSaver(Bundle extras) {
        MethodCollector.i(75239);
        rotationDegrees = extras.getInt("phoneOrigDegress");
        MethodCollector.o(75239);
    }

    public static ShareImageSaver create(Bundle extras) {
        MethodCollector.i(75240);
        ShareImageSaver saver = new ShareImageSaver(extras);
        MethodCollector.o(75240);
        return saver;
    }

    /**
     * Returns whether the write succeeded; getImagePath adds picture metadata only when this is
     * true.
     */
    private boolean saveBitmap(Bitmap orignIcon, String savePath, boolean isJpeg) {
        MethodCollector.i(75242);
        boolean ret;
        if (isJpeg) {
            ret = BitmapUtils.saveBitmap(Bitmap.CompressFormat.JPEG, orignIcon, new File(savePath));
        } else {
            ret = BitmapSaver.saveJpeg(orignIcon, new File(savePath));
        }
        MethodCollector.o(75242);
        return ret;
    }

    public String getImagePath(Bitmap bitmap, boolean jpeg) {
        MethodCollector.i(75241);
        if (jpeg) {
            // A null or empty path means nothing has been written yet in this mode. Once set, the
            // path is reused for the life of this instance.
            if (MiscUtils.isEmptyString(jpegPath)) {
                File iconFile = IoUtil.createUniqueJpgFile(Constants.volatileCacheDir);
                if (saveBitmap(bitmap, iconFile.getAbsolutePath(), true)) {
                    MetaDataUtil.INSTANCE.addPictureMetaData(iconFile.getAbsolutePath(), 0);
                }
                // The orientation uses the rotation captured at construction, not anything stored
                // in the bitmap.
                MiscUtils.setExifOrientation(iconFile.getAbsolutePath(), rotationDegrees);
                jpegPath = iconFile.getAbsolutePath();
            }
            String iconPath = jpegPath;
            MethodCollector.o(75241);
            return iconPath;

        } else {
            // This mode repeats the steps of the first one but caches under pngPath, so the two
            // modes never return the same file.
            if (MiscUtils.isEmptyString(pngPath)) {
                File iconFile = IoUtil.createUniqueJpgFile(Constants.volatileCacheDir);
                if (saveBitmap(bitmap, iconFile.getAbsolutePath(), true)) {
                    MetaDataUtil.INSTANCE.addPictureMetaData(iconFile.getAbsolutePath(), 0);
                }
                MiscUtils.setExifOrientation(iconFile.getAbsolutePath(), rotationDegrees);
                pngPath = iconFile.getAbsolutePath();
            }
            String pngPath = this.pngPath;
            MethodCollector.o(75241);
            return pngPath;
        }
    }
}
