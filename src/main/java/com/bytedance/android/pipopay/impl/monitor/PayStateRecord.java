package com.bytedance.android.pipopay.impl.monitor;

import com.bytedance.android.pipopay.api.PayType;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.api.PurchaseOrder;
import com.bytedance.android.pipopay.impl.PayTask;
import com.bytedance.android.pipopay.impl.model.StateType;
import com.bytedance.android.pipopay.impl.util.JsonUtils2;

import org.json.JSONObject;

/**
 * Records one pay from begin to finish: each state's result as it comes, then the outcome.
 */
public class PayStateRecord extends ApiMonitor {
    private final PayType payType;
    private final boolean isSubscription;
    private final PayTask notifier;
    private final PurchaseOrder purchaseOrder;

    public PayStateRecord(String productId, String orderId, boolean isSubscription, PayType payType,
                          PayTask notifier, PurchaseOrder purchaseOrder) {
        super("pay", orderId, productId);
        this.payType = payType;
        this.isSubscription = isSubscription;
        this.notifier = notifier;
        this.purchaseOrder = purchaseOrder;
    }

    public void begin() {
        start();
    }

    public void report(PipoResult result, StateType stateType) {
        JSONObject category = new JSONObject();
        JsonUtils2.putString(category, "state", stateType == null ? null : stateType.name());
        JsonUtils2.putString(category, "pay_type", payType == null ? null : payType.name());
        JsonUtils2.put(category, "is_subscription", isSubscription);
        if (result != null) {
            JsonUtils2.put(category, "result_code", result.getCode());
        }
        MonitorRegistry.monitor("pipo_pay_state", category, new JSONObject());
    }

    public void finish(PipoResult result, JSONObject extra) {
        end(result != null && result.isSuccess(), result);
    }
}
