package com.bytedance.android.pipopay.impl.monitor;

import com.bytedance.android.pipopay.api.PayType;
import com.bytedance.android.pipopay.api.PipoResult;

/**
 * Times the query order step of a pay and reports how it ended.
 */
public class QueryOrderRecord extends ApiMonitor {

    public QueryOrderRecord(String productId, String orderId, boolean isSubscription, PayType payType) {
        super("query_order", orderId, productId);
    }

    public void finish(boolean success, PipoResult result) {
        end(success, result);
    }

    public void complete(boolean success, PipoResult result) {
        end(success, result);
    }

    /** Ends the query with the order status it settled on (-1 when none). */
    public void complete(boolean success, int status, PipoResult result) {
        end(success, result);
    }
}
