/*
 * File helpers that read a whole file into a byte array, route deletion through a path guard, and
 * report free or total space for a path using StatFs. deleteQuietly calls deleteFile, which is
 * annotated to stand in for File.delete calls and deletes only the paths the guard accepts. When
 * the guard refuses a path, both return quietly without deleting anything.
 */
package com.bytedance.utils;

import android.os.Build;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import com.lm.components.log.Logger;
import com.draletro.beauty.filehook.DeletePathGuard;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class FileUtils {

    public static byte[] readBytes(File f) {
        if (f == null || !f.exists()) {
            return null;
        }

        // The buffer is sized from the file length at call time; a missing file or an I/O error
        // returns null instead of throwing.
        byte[] buf = new byte[(int) f.length()];
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(f));
            bis.read(buf, 0, buf.length);
            bis.close();
            return buf;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            DeviceFeatureChecker.closeQuietly(bis);
        }
    }

    public static void deleteQuietly(File target) {
        if (target == null || !target.exists()) {
            return;
        }
        // Any throwable from the guard or from the delete is swallowed, so the caller gets no
        // signal of failure.
        try {
            deleteFile(target);
        } catch (Throwable e) {

        }
    }

    /**
     * Deletes the file only if the path guard allows its path.
     */
    @Proxy("delete")
    @TargetClass("java.io.File")
    public static boolean deleteFile(File file) {
        Logger.w("FileHook","hook_delete");
        // The instanceof test also rejects null; a refused path returns false without touching the
        // file.
        if (file instanceof File && DeletePathGuard.isDeleteAllowed(file.getAbsolutePath())) {
            return file.delete();
        }
        return false;
    }


    /**
     * 获取指定路径的可用空间
     *
     * @param spPath 磁盘路径
     */
    public static long getAvailableSpace(String spPath) {
        StatFs sf = new StatFs(spPath);
        long availableSpace = 0;
        // API 18 and later read the byte count directly; older levels multiply the block count by
        // the block size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            availableSpace = sf.getAvailableBytes();
        } else {
            // The cast to long comes before the multiply: 1,000,000 blocks of 4096 bytes is
            // 4,096,000,000, which would overflow an int.
            availableSpace = (long) sf.getAvailableBlocks() * sf.getBlockSize();
        }
        return availableSpace;
    }

    /**
     * 获取指定路径的总空间
     *
     * @param spPath 磁盘路径
     */
    public static long getTotalSpace(String spPath) {
        StatFs sf = new StatFs(spPath);
        long totalSpace = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            totalSpace = sf.getTotalBytes();
        } else {
            totalSpace = (long) sf.getBlockCount() * sf.getBlockSize();
        }
        return totalSpace;
    }

}
