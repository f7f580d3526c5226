/*
 * Saves a Bitmap to a file, either with the VE SDK JPEG encoder or by compressing into memory with
 * Bitmap.compress and then writing the bytes. saveJpeg and saveBitmap both go through
 * saveWithFormat, which tries the encoder path and falls back to saveBitmapNormal. saveBitmap
 * tries the in-memory path first on SDK levels above N. writeBytes and closeQuietly do the file
 * I/O and report failure by their return value, not by an exception.
 */
package com.lemon.faceu.plugin.vecamera.utils;

import android.graphics.Bitmap;
import android.os.Build;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.plugin.vecamera.log.LogFacade;
import com.ss.android.vesdk.VEImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {

    public static boolean saveJpeg(Bitmap bmp, File file) {
        MethodCollector.i(79639);
        boolean ret = saveWithFormat(bmp, file, Bitmap.CompressFormat.JPEG);
        MethodCollector.o(79639);
        return ret;
    }

    /**
     * Returns false on null input. The VEImageUtils encoder runs only for JPEG with ARGB_8888 at
     * quality 100. Success is judged by a non-empty file freshly written by that encoder. Otherwise it
     * falls back to Bitmap.compress.
     */
    public static boolean saveWithFormat(Bitmap bmp, File file, Bitmap.CompressFormat format) {
        MethodCollector.i(79640);
        if (bmp == null || file == null) {
            LogFacade.e("BitmapSaveUtils", "bmp or file is null");
            MethodCollector.o(79640);
            return false;
        }
        long saveBitmapStartTime = System.currentTimeMillis();
        if (Bitmap.CompressFormat.JPEG == format && Bitmap.Config.ARGB_8888 == bmp.getConfig()) {
            // Removing any old file first keeps a stale file left from an earlier save from
            // passing the existence and length check.
            file.delete();
            VEImageUtils.compressToJPEG(bmp, 100, file.getAbsolutePath());
            if (file.exists() && file.length() != 0) {
                LogFacade.i("BitmapSaveUtils", "save bitmap with tjpeg cost:" + (System.currentTimeMillis() - saveBitmapStartTime));
                MethodCollector.o(79640);
                return true;
            }
        }
        // Reached for formats other than JPEG, for bitmap configs other than ARGB_8888 (including
        // a null config), or when the encoder left no file or an empty one.
        boolean ret = saveBitmapNormal(bmp, file, format);
        MethodCollector.o(79640);
        return ret;
    }


    public static boolean saveBitmap(Bitmap bmp, File file, Bitmap.CompressFormat format) {
        MethodCollector.i(79641);
        // API 24 以上先走普通保存，失败时再走快速保存
        boolean ret = false;
        // The condition holds only from API 25 on; at N and below, only saveWithFormat runs. For
        // non-JPEG formats, a failure here can lead to saveBitmapNormal running a second time
        // through the fallback.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            ret = saveBitmapNormal(bmp, file, format);
        }
        if (!ret) {
            ret = saveWithFormat(bmp, file, format);
        }
        MethodCollector.o(79641);
        return ret;

    }


    /**
     * Compresses the whole bitmap into memory at quality 100, which PNG ignores. The result of
     * compress is not checked, so success depends only on writing the bytes; an empty array still
     * gives an empty file and true.
     */
    private static boolean saveBitmapNormal(Bitmap bmp, File file, Bitmap.CompressFormat format) {
        MethodCollector.i(79642);
        if (bmp == null || file == null) {
            LogFacade.e("BitmapSaveUtils", "bmp or file is null");
            MethodCollector.o(79642);
            return false;
        }
        long saveBitmapStartTime = System.currentTimeMillis();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(format, 100, baos);
        boolean ret = writeBytes(baos.toByteArray(), file);
        LogFacade.i("BitmapSaveUtils", "save bitmap with normal cost:" + (System.currentTimeMillis() - saveBitmapStartTime));
        MethodCollector.o(79642);
        return ret;
    }


    /**
     * FileOutputStream replaces any existing content. Only an IOException turns the result into
     * false, and a failed close in the finally block does not change the returned value.
     */
    public static boolean writeBytes(byte[] bytes, File file) {
        MethodCollector.i(79643);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            return true;
        } catch (IOException e) {
            LogFacade.INSTANCE.e("BitmapUtils", "save file error:" + file.getAbsolutePath());
            return false;
        } finally {
            closeQuietly(fos);
            MethodCollector.o(79643);
        }
    }

    /**
     * A null argument counts as success; false means close threw an IOException.
     */
    public static boolean closeQuietly(Closeable closeable) {
        MethodCollector.i(79644);
        try {
            if (closeable != null) {
                closeable.close();
            }
            MethodCollector.o(79644);
            return true;
        } catch (IOException e) {
            MethodCollector.o(79644);
            return false;
        }
    }
}
