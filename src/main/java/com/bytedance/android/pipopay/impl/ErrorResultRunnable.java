/*
 * Captures a PayTask and a PipoResult so that, once submitted to an Executor, running it passes
 * both to a static PayTask method.
 */
package com.bytedance.android.pipopay.impl;

import com.bytedance.android.pipopay.api.PipoResult;

public final class ErrorResultRunnable implements Runnable {
    private final PayTask f$0;
    private final PipoResult f$1;

    public ErrorResultRunnable(PayTask payTask, PipoResult pipoResult) {
        this.f$0 = payTask;
        this.f$1 = pipoResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PayTask._lambda$JjM_oPMov9EZ6yZaxNlhXOG_02w(this.f$0, this.f$1);
    }
}
