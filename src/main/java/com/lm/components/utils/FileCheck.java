package com.lm.components.utils;

import java.io.File;

/**
 * Checks on files and folders: whether they exist, their size, and deleting them.
 */
public class FileCheck {

    public static boolean exists(File file) {
        return file != null && file.exists();
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Asked after a file failed to load: a file that is there but failed is broken, one that is
     * missing is not.
     */
    public static boolean isBroken(String path) {
        return exists(path);
    }

    /**
     * The size in bytes of a file, or of everything in a folder; 0 when it is missing.
     */
    public static long getFileSize(String path) {
        return path == null ? 0L : sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static boolean delete(String path) {
        return FileUtils.deleteFile(path);
    }

    public static boolean deleteFile(File file) {
        return FileUtils.deleteFile(file);
    }

    public static boolean deleteFile(String path) {
        return FileUtils.deleteFile(path);
    }
}
