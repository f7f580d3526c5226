/*
 * Stand-in for Google Play billing (served by no registry Maven reaches): a product as the store describes it, read from its JSON.
 * No Play store runs here, so billing is unavailable: setup fails, queries answer nothing and
 * nothing can be bought.
 */
package com.android.billingclient.api;

public class SkuDetails {
    private final String originalJson;

    public SkuDetails(String originalJson) {
        this.originalJson = originalJson;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
