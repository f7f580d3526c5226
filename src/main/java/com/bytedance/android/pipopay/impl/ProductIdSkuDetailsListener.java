package com.bytedance.android.pipopay.impl;

import com.bytedance.android.pipopay.impl.listener.SkuDetailsListener;
import com.bytedance.android.pipopay.impl.model.PayResult;

import java.util.List;

/**
 * Routes SKU details results to a PritaRexManager handler, keeping the string given at construction
 * for that handler.
 */
public final class ProductIdSkuDetailsListener implements SkuDetailsListener {
    private final PritaRexManager f$0;
    private final String f$1;

    public ProductIdSkuDetailsListener(PritaRexManager pritaRexManager, String str) {
        this.f$0 = pritaRexManager;
        this.f$1 = str;
    }

    @Override // com.bytedance.android.pipopay.impl.listener.SkuDetailsListener
    public final void onSkuDetailsResponse(PayResult payResult, List list) {
        PritaRexManager._lambda$5vqbe6czCTEz7Gc2taNEqubt0LQ(this.f$0, this.f$1, payResult, list);
    }
}
