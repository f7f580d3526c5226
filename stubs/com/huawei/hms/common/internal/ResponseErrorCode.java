/*
 * Stand-in for the HMS core SDK's answer header of a service call: error code, reason and the
 * parcelable the service sent.
 */
package com.huawei.hms.common.internal;

import android.os.Parcelable;

public class ResponseErrorCode {
    private final int errorCode;
    private final String errorReason;
    private final Parcelable parcelable;

    public ResponseErrorCode(int errorCode, String errorReason, Parcelable parcelable) {
        this.errorCode = errorCode;
        this.errorReason = errorReason;
        this.parcelable = parcelable;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public Parcelable getParcelable() {
        return parcelable;
    }
}
