package com.ss.android.log.formatter.thread;

import com.ss.android.logging.format.Formatter;

// formatter for thread
public interface ThreadFormatter extends Formatter {
}
