/*
 * Adapts the billing library's AcknowledgePurchaseResponseListener to a static method on this
 * package's BillingClient, passing the client and string captured at construction along with the
 * BillingResult the library reports.
 */
package com.bytedance.android.pipopay.impl;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

public final class AcknowledgeResponseLambda implements AcknowledgePurchaseResponseListener {
    private final BillingClient f$0;
    private final String f$1;

    public AcknowledgeResponseLambda(BillingClient billingClient, String str) {
        this.f$0 = billingClient;
        this.f$1 = str;
    }

    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Arguments go in a fixed order: captured client, captured string, then the library's
        // result.
        BillingClient._lambda$iBi6TFS9Alb3FZBkwTh2rUJ_nDc(this.f$0, this.f$1, billingResult);
    }
}
