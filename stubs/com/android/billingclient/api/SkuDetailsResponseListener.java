/*
 * Stand-in for Google Play billing (served by no registry Maven reaches): hears the products a query found.
 * No Play store runs here, so billing is unavailable: setup fails, queries answer nothing and
 * nothing can be bought.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
