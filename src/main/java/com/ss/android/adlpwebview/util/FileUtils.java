/*
 * Small file helpers: one closes resources and swallows their errors, one writes a bitmap to disk
 * as WebP after making sure its parent directory exists, and one reads a whole stream into a
 * string. saveBitmapAsWebp relies on ensureParentDir, and both saveBitmapAsWebp and readToString
 * release their streams through closeQuietly. None of these methods throw; a failure shows only as
 * a false or null result, or not at all.
 */
package com.ss.android.adlpwebview.util;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {
    /**
     * Each close runs in its own try, so a failing or null element is skipped and the rest are
     * still closed; a null array does nothing.
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static void saveBitmapAsWebp(Bitmap bitmap, File file) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        if (!ensureParentDir(file)) {
            return;
        }

        FileOutputStream fo = null;
        try {
            fo = new FileOutputStream(file);
            // Writes WebP at quality 80 of 100; any exception while opening, compressing or
            // flushing is swallowed, and the stream is still closed in finally.
            bitmap.compress(Bitmap.CompressFormat.WEBP, 80, fo);
            fo.flush();
        } catch (Throwable t) {
        } finally {
            closeQuietly(fo);
        }
    }
    
    /**
     * 确保父目录可用
     */
    public static boolean ensureParentDir(@Nullable File file) {
        if (file == null) {
            return false;
        }

        try {
            // getParentFile returns null for a path with no parent; the exception that follows is
            // caught below and gives false.
            File parent = file.getParentFile();
            if (parent.exists() && parent.isFile()) {
                return false;
            } else if (!parent.exists()) {
                return parent.mkdirs();
            }
        } catch (Throwable e) {
            return false;
        }
        // Also reached when the parent already exists as a directory.
        return true;
    }

    /**
     * 读取输入流内容为字符串
     */
    @Nullable
    public static String readToString(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(inputStream);
            char[] buffer = new char[256];
            StringBuilder builder = new StringBuilder();
            int count;
            // Reads 256 chars at a time until read returns -1 at end of stream, or 0, decoding
            // with the platform default charset.
            while ((count = reader.read(buffer)) > 0) {
                builder.append(buffer, 0, count);
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both the reader and the underlying stream are closed on every path, including after
            // the successful return above.
            closeQuietly(reader, inputStream);
        }

        return null;
    }
}
