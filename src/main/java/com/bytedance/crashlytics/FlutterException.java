/*
 * Unchecked and serializable through Throwable, so CrashActivity can rethrow it.
 */
package com.bytedance.crashlytics;

public class FlutterException extends RuntimeException {

    public FlutterException(String message) {
        super(message);
    }

}
