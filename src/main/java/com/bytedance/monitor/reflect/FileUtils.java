/*
 * Small file helpers: creating directories, setting permissions through the platform's
 * android.os.FileUtils by reflection, and closing resources while swallowing any error.
 */
package com.bytedance.monitor.reflect;

import com.bytedance.monitor.reflect.util.ReflectUtils;

import java.io.Closeable;
import java.io.File;
import java.util.zip.ZipFile;

public class FileUtils {


    public static boolean mkdir(String dir) {
        File myDir = new File(dir);
        // mkdirs returns false both on failure and when the directory already exists.
        return myDir.mkdirs();
    }

    public static void setPermissions(String path, int mode) {
        // The result of the reflective call is discarded, so the caller gets no sign of success.
        ReflectUtils.callStaticMethod("android.os.FileUtils", "setPermissions", new Object[]{path, mode, -1, -1});
    }

    /**
     * A null argument is ignored, and any Throwable thrown by close is swallowed.
     */
    public static void safeClose(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static void closeZipQuietly(final ZipFile zipFile) {
        if (zipFile == null) {
            return;
        }

        try {
            zipFile.close();
        } catch (Throwable ignored) {
            // ignore
        }
    }


}
