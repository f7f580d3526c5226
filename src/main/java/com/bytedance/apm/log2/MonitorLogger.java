/*
 * Static hub that routes monitor logs to a LogPrinter and events to a FrameSize reporter. logInfo
 * and logError depend on the sEnable switch, while logDebug depends on debugEnabled instead and
 * prints at info level.
 */
package com.bytedance.apm.log2;

import com.bytedance.common.report.FrameSize;

public class MonitorLogger {
    /**
     * Volatile so a reporter set on one thread is seen by sendEvent and hasReporter on other
     * threads.
     */
    private static volatile FrameSize reporter;
    private static LogPrinter logger;
    private static LogPrinter backupLogger;
    /**
     * Starts on; setEnable(false) turns it off until setEnable(true) or a setLogger call with a
     * non-null printer.
     */
    private static boolean sEnable = true;


    public static void setReporter(FrameSize reporter) {
        MonitorLogger.reporter = reporter;
    }

    public static void setLogger(LogPrinter logger) {
        MonitorLogger.logger = logger;
        // Installing a printer turns output back on, while passing null leaves the flag as it is.
        if (logger != null) {
            MonitorLogger.sEnable = true;
        }
    }

    public static void logDebug(String type, String log) {
        // Debug output is printed through info and ignores sEnable.
        if (debugEnabled && logger != null) {
            logger.info(type, log);
        }
    }

    public static void sendEvent(String tag, String log) {
        if (reporter != null) {
            reporter.report(tag, log);
        }
    }

    public static boolean hasReporter() {
        return reporter != null;
    }

    /**
     * Defaults to false; read by logDebug and isDebugEnabled.
     */
    private static boolean debugEnabled;

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void logInfo(String msgType, String log) {
        if (sEnable) {
            if (logger != null) {
                logger.info(msgType, log);
            }
        }
    }


    public static void logError(String msgType, String log) {
        if (sEnable) {
            if (logger != null) {
                logger.error(msgType, log);
            }
        }
    }

    public static LogPrinter getBackupLogger() {
        return backupLogger;
    }

    public static void setEnable(boolean enable){
        sEnable = enable;
    }
}
