/*
 * Stand-in for Google Play billing (served by no registry Maven reaches): hears how consuming a purchase ended.
 * No Play store runs here, so billing is unavailable: setup fails, queries answer nothing and
 * nothing can be bought.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
