/*
 * Captures a PayTask, a PipoResult and a raw list so that, once submitted to an Executor, running
 * it hands all three to a static PayTask method.
 */
package com.bytedance.android.pipopay.impl;

import com.bytedance.android.pipopay.api.PipoResult;

import java.util.List;

public final class ResultListCallbackRunnable implements Runnable {
    private final PayTask f$0;
    private final PipoResult f$1;
    private final List f$2;

    public ResultListCallbackRunnable(PayTask payTask, PipoResult pipoResult, List list) {
        this.f$0 = payTask;
        this.f$1 = pipoResult;
        this.f$2 = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PayTask._lambda$z0ZY3FM_k3XSfsrLjQSLqrEfHuU(this.f$0, this.f$1, this.f$2);
    }
}
