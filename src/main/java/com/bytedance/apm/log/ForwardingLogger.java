/*
 * A logger that keeps the base error output and also forwards every error message, with its
 * throwable or null, to LogReporter.
 */
package com.bytedance.apm.log;

import com.bytedance.monitor.util.log.Logger;

public class ForwardingLogger extends Logger.BaseLogger {

    @Override
    public void e(String tag, String msg) {
        super.e(tag, msg);
        LogReporter.report(tag, msg, null);
    }

    @Override
    public void e(String tag, String msg, Throwable tr) {
        super.e(tag, msg, tr);
        LogReporter.report(tag, msg, tr);
    }
}
