package com.bytedance.android.pipopay.impl.model;

/**
 * A store call's outcome: its response code (0 success) and message.
 */
public class PayResult {
    public final int mResultCode;
    public final String mMessage;

    public PayResult(int resultCode, String message) {
        mResultCode = resultCode;
        mMessage = message;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getResultMessage() {
        return mResultCode + ": " + mMessage;
    }

    @Override
    public String toString() {
        return "PayResult{code=" + mResultCode + ", message='" + mMessage + "'}";
    }
}
