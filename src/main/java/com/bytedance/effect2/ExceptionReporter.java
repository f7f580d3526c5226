package com.bytedance.effect2;

public class ExceptionReporter {

    /**
     * Swallows every throwable, so callers must not rely on reporting having any effect.
     */
    public static void report(Throwable t) {
        // Intentionally left empty.
    }
}
