package com.bytedance.android.pipopay.impl;

import com.bytedance.android.pipopay.impl.listener.PayStateListener;
import com.bytedance.android.pipopay.impl.model.PayResult;

import java.util.List;

/**
 * Forwards query completion to a PritaRexManager handler, carrying the boolean chosen when the
 * query started.
 */
public final class PreregisterQueryListener implements PayStateListener {
    private final PritaRexManager f$0;
    private final boolean f$1;

    public PreregisterQueryListener(PritaRexManager pritaRexManager, boolean z) {
        this.f$0 = pritaRexManager;
        this.f$1 = z;
    }

    @Override // com.bytedance.android.pipopay.impl.listener.PayStateListener
    public final void onQueryFinished(PayResult payResult, List list) {
        PritaRexManager._lambda$L5T85ybILOv1D9DZ9u6Wa68_SXA(this.f$0, this.f$1, payResult, list);
    }
}
