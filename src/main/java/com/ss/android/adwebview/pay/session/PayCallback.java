/*
 * Receives a session's result code (0 success, -1 cancelled, -2 otherwise) and the raw status
 * text.
 */
package com.ss.android.adwebview.pay.session;

interface PayCallback {
    void onResult(int errorCode, String msg);
}
