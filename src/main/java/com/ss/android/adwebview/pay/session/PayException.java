/*
 * Carries a string resource id as its error code; startPay shows it as a toast when the id is
 * positive.
 */
package com.ss.android.adwebview.pay.session;

class PayException extends Exception {
    private int errorCode;

    PayException(int resId) {
        errorCode = resId;
    }

    public int getErrorCode() { return errorCode;}
}
