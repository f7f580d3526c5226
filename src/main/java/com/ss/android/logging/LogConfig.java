package com.ss.android.logging;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Settings of the native logger: level, where and how much it writes, how long files are kept,
 * and whether entries are compressed or encrypted. Built with Builder from a context.
 */
public class LogConfig {
    private Context context;
    private int level = Log.INFO;
    private String logDir;
    private String processName;
    private int maxBufferSize = 128 * 1024;
    private int maxFileSize = 20 * 1024 * 1024;
    private int retentionDays = 7;
    private boolean autoFlush = true;
    private boolean encrypt;
    private String encryptKey = "";
    private boolean debugMode;
    private boolean writeEnabled = true;
    private boolean consoleLog;

    private LogConfig() {
    }

    public Context getContext() { return context; }

    public int getLevel() { return level; }

    public String getLogDir() { return logDir; }

    public String getProcessName() { return processName; }

    public int getMaxBufferSize() { return maxBufferSize; }

    public int getMaxFileSize() { return maxFileSize; }

    public int getRetentionDays() { return retentionDays; }

    public boolean isAutoFlush() { return autoFlush; }

    public boolean isEncrypt() { return encrypt; }

    public String getEncryptKey() { return encryptKey; }

    public boolean isDebugMode() { return debugMode; }

    public boolean isWriteEnabled() { return writeEnabled; }

    public boolean isConsoleLog() { return consoleLog; }

    /** Defaults: logs under files/alog, this process's name, INFO and above. */
    public static class Builder {
        private final Context context;
        private final LogConfig values = new LogConfig();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setLevel(int level) {
            values.level = level;
            return this;
        }

        public Builder setMaxFileSize(int bytes) {
            values.maxFileSize = bytes;
            return this;
        }

        public Builder setMaxBufferSize(int bytes) {
            values.maxBufferSize = bytes;
            return this;
        }

        public Builder setEncrypt(boolean encrypt) {
            values.encrypt = encrypt;
            return this;
        }

        /** Whether entries are also printed to the console. */
        public Builder setConsoleLog(boolean consoleLog) {
            values.consoleLog = consoleLog;
            return this;
        }

        /** The log folder; the app's files/alog when unset. */
        public Builder setLogDir(String logDir) {
            values.logDir = logDir;
            return this;
        }

        /** The name the log files start with; the process name when unset. */
        public Builder setProcessName(String processName) {
            values.processName = processName;
            return this;
        }

        public LogConfig build() {
            LogConfig config = values;
            config.context = context;
            if (config.logDir == null || config.logDir.isEmpty()) {
                config.logDir = new File(context.getFilesDir(), "alog").getAbsolutePath();
            }
            if (config.processName == null || config.processName.isEmpty()) {
                String name = ProcessUtils.getProcessName(context);
                config.processName = name != null ? name : context.getPackageName();
            }
            return config;
        }
    }
}
