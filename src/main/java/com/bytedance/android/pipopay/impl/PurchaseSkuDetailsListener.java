/*
 * Implements SkuDetailsListener by sending the captured manager and PayPurchase, followed by the
 * PayResult and raw list of each response, to a static PritaRexManager method.
 */
package com.bytedance.android.pipopay.impl;

import com.bytedance.android.pipopay.impl.listener.SkuDetailsListener;
import com.bytedance.android.pipopay.impl.model.PayPurchase;
import com.bytedance.android.pipopay.impl.model.PayResult;

import java.util.List;

/**
 * Routes SKU details results to a PritaRexManager handler together with the PayPurchase they belong
 * to.
 */
public final class PurchaseSkuDetailsListener implements SkuDetailsListener {
    private final PritaRexManager f$0;
    /**
     * Fixed at construction, so every response this instance receives is matched with the same
     * purchase.
     */
    private final PayPurchase f$1;

    public PurchaseSkuDetailsListener(PritaRexManager pritaRexManager, PayPurchase payPurchase) {
        this.f$0 = pritaRexManager;
        this.f$1 = payPurchase;
    }

    @Override // com.bytedance.android.pipopay.impl.listener.SkuDetailsListener
    public final void onSkuDetailsResponse(PayResult payResult, List list) {
        // Arguments keep a fixed order: manager, purchase, result, list.
        PritaRexManager._lambda$Si1m2Z1CPzFTmkJMUmEPiJ9o1wc(this.f$0, this.f$1, payResult, list);
    }
}
