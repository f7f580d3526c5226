/*
 * Implements SkuDetailsListener by passing the captured manager, then the PayResult and raw list
 * it receives, to a static PritaRexManager method.
 */
package com.bytedance.android.pipopay.impl;

import com.bytedance.android.pipopay.impl.listener.SkuDetailsListener;
import com.bytedance.android.pipopay.impl.model.PayResult;

import java.util.List;

/**
 * Routes SKU details results to a PritaRexManager handler that needs no extra context.
 */
public final class PayResultSkuDetailsListener implements SkuDetailsListener {
    /**
     * Set once at construction and sent as the first argument on every callback.
     */
    private final PritaRexManager f$0;

    public PayResultSkuDetailsListener(PritaRexManager pritaRexManager) {
        this.f$0 = pritaRexManager;
    }

    @Override // com.bytedance.android.pipopay.impl.listener.SkuDetailsListener
    public final void onSkuDetailsResponse(PayResult payResult, List list) {
        PritaRexManager._lambda$4sITstScQAQyK_TrMxXutTnR_J0(this.f$0, payResult, list);
    }
}
