/*
 * Static guard checks that throw on failure: a null reference gives NullPointerException with "
 * must not be null" appended to the message, a false condition gives IllegalStateException.
 */
package com.bytedance.memory.util;

/**
 * Simple precondition checks.
 */
public final class Preconditions {

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage + " must not be null");
        }
        // Returning the reference lets the check sit inline in an assignment.
        return reference;
    }

    public static void checkTrue(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }
}
