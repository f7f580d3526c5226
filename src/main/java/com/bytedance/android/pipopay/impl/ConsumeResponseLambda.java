/*
 * Adapts the billing library's ConsumeResponseListener to a static method on this package's
 * BillingClient, passing the captured client, the BillingResult and the purchase-token string the
 * library reports.
 */
package com.bytedance.android.pipopay.impl;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

public final class ConsumeResponseLambda implements ConsumeResponseListener {
    private final BillingClient f$0;

    public ConsumeResponseLambda(BillingClient billingClient) {
        this.f$0 = billingClient;
    }

    @Override // com.android.billingclient.api.ConsumeResponseListener
    public final void onConsumeResponse(BillingResult billingResult, String str) {
        // Argument order is captured client, then the library's result, then its string.
        BillingClient._lambda$ow9SR_xulJfUsuj1nATuBBAPRzY(this.f$0, billingResult, str);
    }
}
