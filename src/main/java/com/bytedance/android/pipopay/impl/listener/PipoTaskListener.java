package com.bytedance.android.pipopay.impl.listener;

import com.bytedance.android.pipopay.impl.model.PayResult;
import com.bytedance.android.pipopay.impl.util.PipoLog;

/**
 * Waits for the billing connection: started, ready, or failed with the store's result. The base
 * methods only log.
 */
public class PipoTaskListener {
    public void onStart() {
        PipoLog.i("{PritaRex}", "PipoTaskListener: waiting for billing setup.");
    }

    public void onReady() {
        PipoLog.i("{PritaRex}", "PipoTaskListener: billing ready.");
    }

    public void onFailed(PayResult payResult) {
        PipoLog.e("{PritaRex}", "PipoTaskListener: billing setup failed, " + payResult);
    }
}
