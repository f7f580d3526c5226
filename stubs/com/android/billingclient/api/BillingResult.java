/*
 * Stand-in for Google Play billing (served by no registry Maven reaches): the result of a billing call.
 * No Play store runs here, so billing is unavailable: setup fails, queries answer nothing and
 * nothing can be bought.
 */
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
