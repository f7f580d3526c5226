package com.bytedance.common.report;

/**
 * Where the monitor's log events are reported.
 */
public interface FrameSize {
    void report(String tag, String log);
}
