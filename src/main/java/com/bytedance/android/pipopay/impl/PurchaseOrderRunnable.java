/*
 * Captures a PayTask and a PurchaseOrder so that, once submitted to an Executor, running it hands
 * both to a static PayTask method.
 */
package com.bytedance.android.pipopay.impl;

import com.bytedance.android.pipopay.api.PurchaseOrder;

public final class PurchaseOrderRunnable implements Runnable {
    private final PayTask f$0;
    private final PurchaseOrder f$1;

    public PurchaseOrderRunnable(PayTask payTask, PurchaseOrder purchaseOrder) {
        this.f$0 = payTask;
        this.f$1 = purchaseOrder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PayTask._lambda$Hhhl91_powb1LzyTXvpyrTqqKqI(this.f$0, this.f$1);
    }
}
