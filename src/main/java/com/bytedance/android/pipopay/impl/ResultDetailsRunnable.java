/*
 * Captures a PayTask, a PipoResult, a boolean and a raw list so that, once submitted to an
 * Executor, running it hands all four to a static PayTask method.
 */
package com.bytedance.android.pipopay.impl;

import com.bytedance.android.pipopay.api.PipoResult;

import java.util.List;

public final class ResultDetailsRunnable implements Runnable {
    private final PayTask f$0;
    private final PipoResult f$1;
    private final boolean f$2;
    /**
     * Held by reference, so changes made to the list before run executes are visible to the
     * handler.
     */
    private final List f$3;

    public ResultDetailsRunnable(PayTask payTask, PipoResult pipoResult, boolean z, List list) {
        this.f$0 = payTask;
        this.f$1 = pipoResult;
        this.f$2 = z;
        this.f$3 = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PayTask._lambda$PS82PvhhFroku_LcNyNcXfYC8Ww(this.f$0, this.f$1, this.f$2, this.f$3);
    }
}
