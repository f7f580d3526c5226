/*
 * Captures a PayTask, a PipoResult and a raw list; when run, it passes them to a different static
 * PayTask method than ResultListCallbackRunnable does.
 */
package com.bytedance.android.pipopay.impl;

import com.bytedance.android.pipopay.api.PipoResult;

import java.util.List;

public final class ResultListRunnable implements Runnable {
    private final PayTask f$0;
    private final PipoResult f$1;
    private final List f$2;

    public ResultListRunnable(PayTask payTask, PipoResult pipoResult, List list) {
        this.f$0 = payTask;
        this.f$1 = pipoResult;
        this.f$2 = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PayTask._lambda$sGmuX0SqE_llF9SQuZb0kDLHayg(this.f$0, this.f$1, this.f$2);
    }
}
