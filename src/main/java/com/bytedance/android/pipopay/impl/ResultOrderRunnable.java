/*
 * Captures a PayTask, a PipoResult and a PurchaseOrder so that, once submitted to an Executor,
 * running it hands all three, in that order, to a static PayTask method.
 */
package com.bytedance.android.pipopay.impl;

import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.api.PurchaseOrder;

public final class ResultOrderRunnable implements Runnable {
    private final PayTask f$0;
    private final PipoResult f$1;
    private final PurchaseOrder f$2;

    public ResultOrderRunnable(PayTask payTask, PipoResult pipoResult, PurchaseOrder purchaseOrder) {
        this.f$0 = payTask;
        this.f$1 = pipoResult;
        this.f$2 = purchaseOrder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PayTask._lambda$l5u39CMxUYIAcORUSDtQy6j4BlU(this.f$0, this.f$1, this.f$2);
    }
}
