package com.ss.android.ugc.effectmanager.common.task;

/**
 * What a failed effect request reports: an error code, a message and the exception behind it, if any.
 */
public class ExceptionResult {
    private final int errorCode;
    private String msg;
    private final Exception exception;

    public ExceptionResult(int errorCode) {
        this(errorCode, null, null);
    }

    public ExceptionResult(Exception exception) {
        this(-1, exception == null ? null : exception.getMessage(), exception);
    }

    public ExceptionResult(int errorCode, String msg, Exception exception) {
        this.errorCode = errorCode;
        this.msg = msg != null ? msg : (exception != null ? exception.getMessage() : null);
        this.exception = exception;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "ExceptionResult{errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
