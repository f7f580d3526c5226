/*
 * Exception for failed requests that carries the HTTP status code and a message; toString prints
 * the message and any cause instead of the usual class-name form.
 */
package com.ss.caijing.globaliap.net;

import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ConnectionException extends Exception {
    private int code;
    private String message;
    private Exception cause;

    public ConnectionException() {
    }

    public ConnectionException(String message) {
        super(message);
        this.message = message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        MethodCollector.i(11330);
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(message)) {
            builder.append(message);
            builder.append("\r\n");
        }
        if (cause != null) {
            builder.append(cause.toString());
        }
        String s = builder.toString();
        MethodCollector.o(11330);
        return s;
    }
}
