/*
 * A checked exception built with either no message or a message and a cause.
 */
package com.bytedance.apm.log;

public class LogException extends Exception {

    public LogException() {
        super();
    }

    public LogException(String message, Throwable cause) {
        super(message, cause);
    }
}
