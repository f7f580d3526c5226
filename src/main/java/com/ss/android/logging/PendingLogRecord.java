package com.ss.android.logging;

import com.ss.android.log.util.LogFormatter;

/**
 * A log call made before the native logger was ready: its level, tag, the payload and how to
 * format it; message holds the formatted text once drained.
 */
public class PendingLogRecord {
    public int mLevel;
    public String mTag;
    public LogFormatter.LogFormat sink;
    public Object payload;
    public String extra;
    public String message;
}
