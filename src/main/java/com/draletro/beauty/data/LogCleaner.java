/*
 * Deletes old log files and a deprecated cache directory. start first checks that external storage
 * is mounted. It then runs the log sweep at most once per 24 hours, keeping the last sweep time in
 * SysConfigStorage, and always removes the deprecated cache directory. The sweep parses a date
 * from each matching file name and deletes files older than five days through the guarded delete.
 */
package com.draletro.beauty.data;

import android.os.Environment;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.draletro.beauty.filehook.DeletePathGuard;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.lm.components.log.Logger;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class LogCleaner {

    /**
     * Returns false and leaves the file alone when it is null or DeletePathGuard rejects its
     * absolute path; otherwise returns the result of File.delete.
     */
    @Proxy
    @TargetClass
    public static boolean deleteWithHook(File file) {
        MethodCollector.i(84064);
        Logger.w("FileHook", "hook_delete");
        if (!(file instanceof File) || !DeletePathGuard.checkPathIfEnabled(file.getAbsolutePath())) {
            MethodCollector.o(84064);
            return false;
        }
        boolean delete = file.delete();
        MethodCollector.o(84064);
        return delete;
    }

    /**
     * Skips the prefix and one more character, then parses the next eight as yyyyMMdd; for prefix
     * "Fu" that is character indexes 3 through 10. An unparsable date logs and returns null, and
     * the caller skips that file.
     */
    private static Date parseLogDate(String prefix, String fileName) {
        MethodCollector.i(84065);
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        try {
            Date date = simpleDateFormat.parse(fileName.substring(prefix.length() + 1, prefix.length() + 1 + 8));
            MethodCollector.o(84065);
            return date;
        } catch (ParseException e) {
            Logger.e("BackgroundTask", "can't parse crash file name, " + e.getMessage());
            MethodCollector.o(84065);
            return null;
        }
    }

    void deleteExpiredLogs() {
        MethodCollector.i(84063);
        File[] logFiles = new File(Constants.logDir).listFiles();
        if (logFiles == null) {
            MethodCollector.o(84063);
            return;
        }
        for (File file : logFiles) {
            String name = file.getName();
            if (name.startsWith("Fu") && (name.endsWith(".flog") || name.endsWith(".xlog"))) {
                Date logDate = parseLogDate("Fu", name);
                // 432000000 ms is five days, so a file is deleted once the date in its name is
                // more than five days before now.
                if (logDate != null && System.currentTimeMillis() - logDate.getTime() > 432000000L) {
                    Logger.d("BackgroundTask", "delete log file %s, result: %b", name, Boolean.valueOf(deleteWithHook(file)));
                }
            }
        }
        MethodCollector.o(84063);
    }

    public void start() {
        MethodCollector.i(84062);
        if (!Environment.getExternalStorageState().equals("mounted")) {
            Logger.i("BackgroundTask", "sdcard is not mount");
            MethodCollector.o(84062);
            return;
        }
        long lastSweepTime = SysConfigStorage.getInstance().getLong(20020, 0L);
        if (System.currentTimeMillis() - lastSweepTime > 86400000L) {
            // The timestamp is stored before the sweep starts, so the next sweep waits a full
            // 86400000 ms (one day) even if this one stops partway.
            SysConfigStorage.getInstance().setLong(20020, System.currentTimeMillis());
            deleteExpiredLogs();
        }
        IoUtil.deleteDirectory(Constants.volatileCacheDeprecatedDir);
        MethodCollector.o(84062);
    }
}
