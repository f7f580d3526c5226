package com.ss.android.logging.format;

/**
 * Turns one piece of log data (a thread, a stack trace...) into its text.
 */
public interface Formatter {
    String format(Object data);
}
