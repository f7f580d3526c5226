package com.ss.android.log.formatter.stack;

import com.ss.android.logging.format.Formatter;

// Formatter for StackTrace
public interface StackFormatter extends Formatter {
}
