/*
 * Flushes the logger, then packs the log-directory files whose names contain .xlog, .logcat, .hot
 * or .hoting into one zip at the path given at construction. zipLogs is the entry point; it gets
 * full paths from listLogFiles and passes them to IoUtil.
 */
package com.draletro.beauty.basisplatform.log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lm.components.log.Logger;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 压缩日志
 */

public class LogZipper {

    String zipPath;

    LogZipper(String zipPath) {
        this.zipPath = zipPath;
    }

    String[] listLogFiles() {
        MethodCollector.i(65526);
        File logDir = new File(Constants.logDir);
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                MethodCollector.i(65525);
                // contains, not endsWith, so a name like a.xlog.1 matches too; .hot is also a
                // substring of .hoting.
                boolean result =  name.contains(".xlog") || name.contains(".logcat") ||
                        name.contains(".hot") || name.contains(".hoting");
                MethodCollector.o(65525);
                return result;
            }
        };
        // File.list returns null when the directory is missing or unreadable, and that null is
        // returned as is.
        String[] files = logDir.list(filter);
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                files[i] = logDir + "/" + files[i];
            }
        }
        MethodCollector.o(65526);
        return files;
    }

    boolean zipLogs() {
        MethodCollector.i(65527);
        // Flushed first so buffered log lines reach the files before they are listed and read.
        Logger.flush();
        boolean result = IoUtil.compressFilesToZip(listLogFiles(), zipPath);
        MethodCollector.o(65527);
        return result;
    }
}
