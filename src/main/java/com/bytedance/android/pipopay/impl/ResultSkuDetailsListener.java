package com.bytedance.android.pipopay.impl;

import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.impl.listener.SkuDetailsListener;
import com.bytedance.android.pipopay.impl.model.PayResult;

import java.util.List;

/**
 * Routes SKU details results to a PritaRexManager handler along with an earlier PipoResult and a
 * flag, both captured at construction.
 */
public final class ResultSkuDetailsListener implements SkuDetailsListener {
    private final PritaRexManager f$0;
    private final PipoResult f$1;
    private final boolean f$2;

    public ResultSkuDetailsListener(PritaRexManager pritaRexManager, PipoResult pipoResult, boolean z) {
        this.f$0 = pritaRexManager;
        this.f$1 = pipoResult;
        this.f$2 = z;
    }

    @Override // com.bytedance.android.pipopay.impl.listener.SkuDetailsListener
    public final void onSkuDetailsResponse(PayResult payResult, List list) {
        PritaRexManager._lambda$WvKJuMJ2Nl08djk0ObSlsC8rr_0(this.f$0, this.f$1, this.f$2, payResult, list);
    }
}
