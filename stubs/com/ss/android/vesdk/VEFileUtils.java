/*
 * Stand-in for the video engine's file helpers.
 */
package com.ss.android.vesdk;

import java.io.File;

public class VEFileUtils {
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
