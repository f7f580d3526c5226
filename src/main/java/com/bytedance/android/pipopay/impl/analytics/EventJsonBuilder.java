package com.bytedance.android.pipopay.impl.analytics;

import com.android.billingclient.api.Purchase;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.impl.model.PayOrder;
import com.bytedance.android.pipopay.impl.model.PayPurchase;
import com.bytedance.android.pipopay.impl.model.PayResult;
import com.bytedance.android.pipopay.impl.util.JsonUtils2;

import org.json.JSONObject;

/**
 * Builds the params of the pay SDK's events from orders, purchases and results.
 */
final class EventJsonBuilder {

    private EventJsonBuilder() {
    }

    static JSONObject create(PayOrder order) {
        JSONObject json = new JSONObject();
        if (order != null) {
            JsonUtils2.putString(json, "product_id", order.getProductId());
            JsonUtils2.putString(json, "request_id", order.getOrderId());
            JsonUtils2.putString(json, "user_id", order.getUserId());
            JsonUtils2.putString(json, "pay_type", order.getPayType() == null ? null : order.getPayType().name());
            if (order.getRequest() != null) {
                JsonUtils2.putString(json, "merchant_id", order.getRequest().getMerchantId());
                JsonUtils2.put(json, "is_subscription", order.getRequest().isSubscription());
            }
        }
        return json;
    }

    static JSONObject create(PipoResult result) {
        return append(new JSONObject(), result);
    }

    static JSONObject append(JSONObject json, PipoResult result) {
        if (result != null) {
            JsonUtils2.put(json, "result_code", result.getCode());
            JsonUtils2.put(json, "result_detail_code", result.getDetailCode());
            JsonUtils2.putString(json, "result_message", result.getMessage());
        }
        return json;
    }

    static JSONObject append(JSONObject json, PayPurchase purchase) {
        if (purchase != null) {
            JsonUtils2.putString(json, "purchase_order_id", purchase.getOrderId());
            JsonUtils2.putString(json, "purchase_product_id", purchase.getProductId());
            JsonUtils2.put(json, "purchase_state", purchase.getPurchaseState());
        }
        return json;
    }

    static JSONObject toJson(PayPurchase purchase) {
        return append(new JSONObject(), purchase);
    }

    static JSONObject toJson(Purchase purchase) {
        JSONObject json = new JSONObject();
        if (purchase != null) {
            JsonUtils2.putString(json, "purchase_order_id", purchase.getOrderId());
            JsonUtils2.putString(json, "purchase_product_id", purchase.getSku());
            JsonUtils2.put(json, "purchase_state", purchase.getPurchaseState());
        }
        return json;
    }

    static JSONObject toJson(PayResult result) {
        JSONObject json = new JSONObject();
        if (result != null) {
            JsonUtils2.put(json, "billing_code", result.getResultCode());
            JsonUtils2.putString(json, "billing_message", result.getMessage());
        }
        return json;
    }
}
