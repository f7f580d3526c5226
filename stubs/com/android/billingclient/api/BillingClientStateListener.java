/*
 * Stand-in for Google Play billing (served by no registry Maven reaches): hears how connecting to the store ended.
 * No Play store runs here, so billing is unavailable: setup fails, queries answer nothing and
 * nothing can be bought.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
