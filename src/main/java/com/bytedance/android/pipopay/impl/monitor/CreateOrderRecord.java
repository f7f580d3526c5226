package com.bytedance.android.pipopay.impl.monitor;

import com.bytedance.android.pipopay.api.PayType;
import com.bytedance.android.pipopay.api.PipoResult;

/**
 * Times the create order step of a pay and reports how it ended.
 */
public class CreateOrderRecord extends ApiMonitor {

    public CreateOrderRecord(String productId, String orderId, boolean isSubscription, PayType payType, long createTime) {
        super("create_order", orderId, productId);
    }

    public void finish(boolean success, PipoResult result) {
        end(success, result);
    }

    public void complete(boolean success, PipoResult result) {
        end(success, result);
    }
}
