/*
 * Passes a data string and a sign string to one callback.
 */
package com.ss.caijing.globaliap;

public interface IVerifyCallback {
    void onGoogleVerify(String data, String sign);
}
