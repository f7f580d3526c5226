/*
 * Formats a Thread as the "Thread: " prefix followed by its name, for example "Thread: main".
 */
package com.ss.android.log.formatter.thread;

public class ThreadNameFormatter implements ThreadFormatter {
    private final String prefix = "Thread: ";

    @Override
    public String format(Object data) {
        return formatThread((Thread) data);
    }

    public String formatThread(Thread thread) {
        return new StringBuffer().append(prefix).append(thread.getName()).toString();
    }
}
