package com.bytedance.android.pipopay.impl.monitor;

import com.bytedance.android.pipopay.api.PayType;
import com.bytedance.android.pipopay.api.PipoResult;

/**
 * Times the consume step of a pay and reports how it ended.
 */
public class ConsumeRecord extends ApiMonitor {

    public ConsumeRecord(String productId, String orderId, PayType payType, boolean isSubscription) {
        super("consume", orderId, productId);
    }

    public void finish(boolean success, PipoResult result) {
        end(success, result);
    }

    public void complete(boolean success, PipoResult result) {
        end(success, result);
    }
}
