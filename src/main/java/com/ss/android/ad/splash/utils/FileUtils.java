/*
 * Provides file helpers for sizes in whole kilobytes, text writes and reads, and a file-age check.
 * Most failures are swallowed: writes log and give up, reads return null or partial text, and
 * streams are closed through closeQuietly. readFromFile opens the stream and hands it to
 * readStream, which gathers the lines.
 */
package com.ss.android.ad.splash.utils;

import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {
    public static long getFileSizeKb(String path) {
        MethodCollector.i(24497);
        File file = new File(path);
        // Integer division truncates, so a 1500-byte file reports 1 and anything under 1024 bytes
        // reports 0, and a missing path or a directory also gives 0.
        long length = (!file.exists() || !file.isFile()) ? 0 : file.length() / 1024;
        MethodCollector.o(24497);
        return length;
    }

    public static void writeToFile(String content, String dirPath, String fileName) {
        MethodCollector.i(24499);
        // Null or empty content, directory or file name makes the call a silent no-op.
        if (TextUtils.isEmpty(content)) {
            MethodCollector.o(24499);
        } else if (TextUtils.isEmpty(dirPath)) {
            MethodCollector.o(24499);
        } else if (TextUtils.isEmpty(fileName)) {
            MethodCollector.o(24499);
        } else {
            File file = new File(dirPath);
            // mkdir creates only the last directory level, so the write is skipped when the parent
            // is missing too.
            if (file.exists() || file.mkdir()) {
                // The two parts are joined without a separator, so dirPath must end with one:
                // "/data/ads/" plus "a.json" gives "/data/ads/a.json".
                String filePath = dirPath + fileName;
                FileOutputStream fileOutputStream = null;
                try {
                    // Passing false truncates the file, replacing any earlier content, and
                    // getBytes uses the platform default charset.
                    fileOutputStream = new FileOutputStream(filePath, false);
                    fileOutputStream.write(content.getBytes());
                    fileOutputStream.flush();
                } catch (Exception e) {
                    Logger.e("SplashAdSdk", "Exception:" + e);
                } finally {
                    closeQuietly(fileOutputStream);
                    MethodCollector.o(24499);
                }
            } else {
                MethodCollector.o(24499);
            }
        }
    }

    private static void closeQuietly(Closeable closeable) {
        MethodCollector.i(24502);
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
        MethodCollector.o(24502);
    }

    public static String readFromFile(String path) {
        String content = null;
        MethodCollector.i(24501);
        File file = new File(path);
        FileInputStream fileInputStream = null;
        // A missing file returns null, and an open failure also leaves content null.
        if (!file.exists()) {
            MethodCollector.o(24501);
            return null;
        }
        try {
            fileInputStream = new FileInputStream(file);
            content = readStream(fileInputStream);
        } catch (Exception ignored) {
        } finally {
            closeQuietly(fileInputStream);
            MethodCollector.o(24501);
        }
        return content;
    }

    private static String readStream(InputStream inputStream) {
        MethodCollector.i(24500);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        try {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
                // Every line, the last included, gets a trailing newline, so "a\r\nb" reads back
                // as "a\nb\n".
                sb.append("\n");
            }
        } catch (Exception e) {
            Logger.e("SplashAdSdk", "Exception:" + e);
        } catch (Throwable t) {
            closeQuietly(bufferedReader);
            MethodCollector.o(24500);
            throw t;
        }
        closeQuietly(bufferedReader);
        String text = sb.toString();
        MethodCollector.o(24500);
        return text;
    }

    public static boolean isFileExpired(File file, long maxAgeMillis) {
        MethodCollector.i(24496);
        // A null file, a non-positive max age or an age past the limit counts as expired, and a
        // missing file has lastModified 0, so it nearly always counts as expired.
        if (file == null || maxAgeMillis <= 0 || System.currentTimeMillis() - file.lastModified() > maxAgeMillis) {
            MethodCollector.o(24496);
            return true;
        }
        MethodCollector.o(24496);
        return false;
    }

    public static long getDirSizeKb(File file) {
        MethodCollector.i(24498);
        long total = 0;
        if (file == null) {
            MethodCollector.o(24498);
            return 0;
        } else if (file.isDirectory() && file.listFiles() != null) {
            File[] files = file.listFiles();
            for (File child : files) {
                total += getDirSizeKb(child);
            }
            MethodCollector.o(24498);
            return total;
        } else {
            long size = file.length() / 1024;
            MethodCollector.o(24498);
            return size;
        }
    }
}
