/*
 * Adapts the billing library's SkuDetailsResponseListener to a static method on this package's
 * BillingClient, passing the client and the package's own SkuDetailsListener captured at
 * construction along with the library's BillingResult and raw list.
 */
package com.bytedance.android.pipopay.impl;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bytedance.android.pipopay.impl.listener.SkuDetailsListener;

import java.util.List;

public final class SkuDetailsResponseLambda implements SkuDetailsResponseListener {
    private final BillingClient f$0;
    private final SkuDetailsListener f$1;

    public SkuDetailsResponseLambda(BillingClient billingClient, SkuDetailsListener skuDetailsListener) {
        this.f$0 = billingClient;
        this.f$1 = skuDetailsListener;
    }

    @Override // com.android.billingclient.api.SkuDetailsResponseListener
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        // Order is captured client, captured listener, result, then list, and the list is passed
        // on as received.
        BillingClient._lambda$qAvo5HFjK_kRJxoqMQxjC3_Zh00(this.f$0, this.f$1, billingResult, list);
    }
}
