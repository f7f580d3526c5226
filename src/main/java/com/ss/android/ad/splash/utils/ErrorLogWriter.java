/*
 * Appends timestamped error lines to errorInfo.txt in the log directory that SplashAdManager
 * supplies. writeErrorInfo does nothing unless SplashAdManager.shouldWriteErrorLog() returns true,
 * and then submits the file work as a task to SplashAdManager.getExecutor() instead of writing
 * inline. Each line is prefixed by getCurrentTime(), which reuses one lazily created
 * SimpleDateFormat.
 */
package com.ss.android.ad.splash.utils;

import android.text.TextUtils;

import com.ss.android.ad.splash.core.SplashAdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 错误日志写入文件
 */
public final class ErrorLogWriter {
    public static void writeErrorInfo(final String errorInfo) {
        if (SplashAdManager.shouldWriteErrorLog()) {
            SplashAdManager.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    String path = SplashAdManager.getLogDirectory();
                    // A null or empty directory drops the entry without writing anything.
                    if (TextUtils.isEmpty(path)) {
                        return;
                    }
                    Writer writer = null;
                    FileOutputStream out = null;
                    File fileDir = new File(path);
                    try {
                        if (!fileDir.exists()) {
                            fileDir.mkdirs();
                        }
                        // Plain concatenation: the directory string must already end with a
                        // separator, or the file is created beside the directory with a prefixed
                        // name.
                        String fileName = path + "errorInfo.txt";
                        File file = new File(fileName);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // Append mode keeps earlier entries; each call adds one line ending in
                        // CRLF.
                        out = new FileOutputStream(fileName, true);
                        writer = new OutputStreamWriter(out, "utf-8");
                        writer.write(getCurrentTime() + " " + errorInfo + "\r\n");

                        // The stream is closed in finally as well; any exception is dropped
                        // silently.
                        writer.close();
                    } catch (Exception e) {
                    } finally {
                        // Writer and stream are closed in separate tries so a failure on one still
                        // lets the other close.
                        try {
                            if (writer != null) {
                                writer.close();
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            if (out != null) {
                                out.close();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Shared across calls; set on first use by getCurrentTime.
     */
    private static volatile SimpleDateFormat sFormatter;

    /**
     * 获取当前时间
     * @return 返回时间类型 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        if (sFormatter == null) {
            sFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        }
        return sFormatter.format(new Date());
    }
}
