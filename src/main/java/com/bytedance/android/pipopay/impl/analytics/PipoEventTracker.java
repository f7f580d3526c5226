/*
 * Builds analytics events for the payment flow and forwards them to one registered listener. Each
 * public report method assembles a JSONObject from billing, order and result objects, mostly
 * through EventJsonBuilder, filling in "unknown" or -1 where an input is absent, then passes it to
 * onEventV3 with a fixed event name. onEventV3 always writes the event to the debug log, and only
 * when setListener has supplied a non-null listener does it add a timestamp and deliver the event.
 * Callers share the single instance from getInstance, so a listener set once applies to every
 * report.
 */
package com.bytedance.android.pipopay.impl.analytics;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bytedance.android.pipopay.api.EventListener;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.api.PurchaseOrder;
import com.bytedance.android.pipopay.impl.model.PayOrder;
import com.bytedance.android.pipopay.impl.model.PayPurchase;
import com.bytedance.android.pipopay.impl.model.PayResult;
import com.bytedance.android.pipopay.impl.model.StateType;
import com.bytedance.android.pipopay.impl.util.JsonUtils2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.filehook.LogTextFormatter;

import java.util.List;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PipoEventTracker {

    /**
     * Created eagerly in the static initializer, so getInstance never returns null and needs no
     * locking.
     */
    private static final PipoEventTracker INSTANCE;

    static {
        MethodCollector.i(24763);
        INSTANCE = new PipoEventTracker();
        MethodCollector.o(24763);
    }

    /**
     * Private so INSTANCE stays the only object of this class.
     */
    private PipoEventTracker() {
    }

    public static PipoEventTracker getInstance() {
        return INSTANCE;
    }

    // Hook for Log.d: the message is passed through the path filter before logging.
    @Proxy("d")
    @TargetClass(value = "android.util.Log")
    public static int logDebug(String tag, String log) {
        MethodCollector.i(24750);
        // Returns the value of Log.d unchanged, so the hook can stand in for the call it replaces
        // without altering callers.
        int result = Log.d(tag, LogTextFormatter.filterPath(log));
        MethodCollector.o(24750);
        return result;
    }

    /**
     * Null until setListener is called; while null, events are logged but not delivered.
     */
    private EventListener listener;

    /**
     * Common sink for every report method: logs the event and, if a listener exists, hands it the
     * payload.
     */
    private void onEventV3(String logName, JSONObject jsonObject) {
        MethodCollector.i(24749);
        // This wrapper exists only for the log line; the listener receives the bare params object,
        // not the wrapper.
        JSONObject paramsJson = new JSONObject();
        JsonUtils2.putString(paramsJson, "eventName", logName);
        JsonUtils2.put(paramsJson, "params", jsonObject);
        logDebug("PritaRexApplog", "onEventV3: " + paramsJson.toString());
        if (listener != null) {
            try {
                // Added after the log line is written, so logged payloads lack the timestamp. This
                // also mutates the object the report method built.
                jsonObject.put("timestamp", System.currentTimeMillis());
            } catch (JSONException e) {
                // A failure to add the timestamp is only printed, and the event is still delivered
                // without it.
                e.printStackTrace();
            }
            listener.onEventV3(logName, jsonObject);
        }
        MethodCollector.o(24749);
    }

    /**
     * Records both the current and the previous billing result of a SKU query retry; either may be
     * null.
     */
    public void reportRetryQuerySku(int retryCount, BillingResult curResult, BillingResult preResult) {
        MethodCollector.i(24761);
        JSONObject jsonObject = new JSONObject();
        JsonUtils2.put(jsonObject, "retry_count", retryCount);
        if (curResult != null) {
            JsonUtils2.put(jsonObject, "cur_result_code", curResult.getResponseCode());
            JsonUtils2.putString(jsonObject, "cur_result_message", curResult.getDebugMessage());
        } else {
            // The -1L code paired with "unknown" marks an absent result, keeping the event's keys
            // the same in every case.
            JsonUtils2.put(jsonObject, "cur_result_code", -1L);
            JsonUtils2.putString(jsonObject, "cur_result_message", "unknown");
        }
        if (preResult != null) {
            JsonUtils2.put(jsonObject, "pre_result_code", preResult.getResponseCode());
            JsonUtils2.putString(jsonObject, "pre_result_message", preResult.getDebugMessage());
        } else {
            JsonUtils2.put(jsonObject, "pre_result_code", -1L);
            JsonUtils2.putString(jsonObject, "pre_result_message", "unknown");
        }
        onEventV3("retry_query_sku_details_event", jsonObject);
        MethodCollector.o(24761);
    }

    public void reportInvalidOrder(PayOrder invalidOrder, PipoResult pipoResult) {
        MethodCollector.i(24759);
        // EventJsonBuilder.append returns the object to use, so its result is reassigned rather
        // than discarded.
        JSONObject jsonObject = EventJsonBuilder.create(invalidOrder);
        jsonObject = EventJsonBuilder.append(jsonObject, pipoResult);
        onEventV3("remove_invalid_order", jsonObject);
        MethodCollector.o(24759);
    }

    /**
     * payResult must be non-null, since its code and message are read unconditionally; purchases
     * may be null or empty.
     */
    public void reportPurchaseUpdated(PayResult payResult, List<Purchase> purchases) {
        MethodCollector.i(24753);
        JSONObject jsonObject = new JSONObject();
        JsonUtils2.put(jsonObject, "result_code", payResult.getResultCode());
        JsonUtils2.putString(jsonObject, "result_message", payResult.getResultMessage());
        if (purchases != null) {
            if (purchases.size() == 0) {
                JsonUtils2.putString(jsonObject, "purchase_list", "size is 0");
            } else {
                JSONArray jsonArray = new JSONArray();
                for (Purchase purchase : purchases) {
                    jsonArray.put(EventJsonBuilder.toJson(purchase));
                }
                // The array is stored as a string, not a nested array; two purchases give one
                // string value such as "[{...},{...}]".
                JsonUtils2.putString(jsonObject, "purchase_list", jsonArray.toString());
            }
        } else {
            JsonUtils2.putString(jsonObject, "purchase_list", "unknown");
        }
        onEventV3("purchase_updated_from_google", jsonObject);
        MethodCollector.o(24753);
    }

    public void reportBillingQueryUpdated(Purchase purchase) {
        MethodCollector.i(24754);
        onEventV3("billing_query_in_google_updated", EventJsonBuilder.toJson(purchase));
        MethodCollector.o(24754);
    }

    public void reportPayStart(PayOrder payOrder) {
        MethodCollector.i(24751);
        JSONObject jsonObject = EventJsonBuilder.create(payOrder);
        onEventV3("pipo_pay_start", jsonObject);
        MethodCollector.o(24751);
    }

    /**
     * Combines order details, the outcome and the current pay state; a null stateType is recorded
     * as "unknown".
     */
    public void reportPayEnd(PayOrder payOrder, PipoResult pipoResult, StateType stateType) {
        MethodCollector.i(24752);
        JSONObject jsonObject = EventJsonBuilder.create(payOrder);
        jsonObject = EventJsonBuilder.append(jsonObject, pipoResult);
        if (stateType != null)
            JsonUtils2.putString(jsonObject, "cur_pay_state", stateType.name());
        else
            JsonUtils2.putString(jsonObject, "cur_pay_state", "unknown");
        onEventV3("pipo_pay_end", jsonObject);
        MethodCollector.o(24752);
    }

    /**
     * Only the order id is taken from payOrder, which must be non-null; the purchase supplies the
     * rest of the payload.
     */
    public void reportCancelExtraSuccess(PayOrder payOrder, PayPurchase purchase) {
        MethodCollector.i(24755);
        JSONObject jsonObject = EventJsonBuilder.toJson(purchase);
        JsonUtils2.putString(jsonObject, "request_id", payOrder.getOrderId());
        onEventV3("success_cancel_extra_request", jsonObject);
        MethodCollector.o(24755);
    }

    /**
     * Unlike the success event, the failure event carries the whole order, the purchase and the
     * result, built in that order.
     */
    public void reportCancelExtraFailed(PayOrder payOrder, PayPurchase purchase,  PipoResult pipoResult) {
        MethodCollector.i(24756);
        JSONObject jsonObject = EventJsonBuilder.create(payOrder);
        jsonObject = EventJsonBuilder.append(jsonObject, purchase);
        jsonObject = EventJsonBuilder.append(jsonObject, pipoResult);
        onEventV3("failed_cancel_extra_request", jsonObject);
        MethodCollector.o(24756);
    }

    public void reportPayCallback(PipoResult pipoResult, PurchaseOrder purchaseOrder) {
        MethodCollector.i(24757);
        JSONObject jsonObject = EventJsonBuilder.create(pipoResult);
        // All three keys are written in both branches, so each payload has product_id, request_id
        // and user_id.
        if (purchaseOrder != null) {
            JsonUtils2.putString(jsonObject, "product_id", purchaseOrder.getProductId());
            JsonUtils2.putString(jsonObject, "request_id", purchaseOrder.getOrderId());
            JsonUtils2.putString(jsonObject, "user_id", purchaseOrder.getUserId());
        } else {
            JsonUtils2.putString(jsonObject, "product_id", "unknown");
            JsonUtils2.putString(jsonObject, "request_id", "unknown");
            JsonUtils2.putString(jsonObject, "user_id", "unknown");
        }
        onEventV3("pay_callback_event", jsonObject);
        MethodCollector.o(24757);
    }

    public void reportQueryCallback(String queryType, PipoResult pipoResult, JSONArray result) {
        MethodCollector.i(24758);
        JSONObject jsonObject = EventJsonBuilder.create(pipoResult);
        // query_result takes one of three forms: "unknown" for null, a fixed message for an empty
        // array, or the array's JSON text.
        if (result == null) {
            JsonUtils2.putString(jsonObject, "query_result", "unknown");
        } else {
            if (result.length() == 0) {
                JsonUtils2.putString(jsonObject, "query_result", "the size of query result list is 0");
            } else {
                JsonUtils2.putString(jsonObject, "query_result", result.toString());
            }
        }
        JsonUtils2.putString(jsonObject, "query_type", queryType);
        onEventV3("query_callback_event", jsonObject);
        MethodCollector.o(24758);
    }

    public void reportRetryConnect(String type, PayResult payResult) {
        MethodCollector.i(24760);
        JSONObject jsonObject = EventJsonBuilder.toJson(payResult);
        JsonUtils2.putString(jsonObject, "connect_type", type);
        // connect_result is true when no payResult is passed and false otherwise, so the presence
        // of a result marks this attempt's outcome.
        if (payResult == null) {
            JsonUtils2.put(jsonObject, "connect_result", true);
        } else {
            JsonUtils2.put(jsonObject, "connect_result", false);
        }
        onEventV3("retry_connect_event", jsonObject);
        MethodCollector.o(24760);
    }

    /**
     * Payload starts from payResult, then adds the four identifiers exactly as given, without
     * substituting for null values.
     */
    public void reportQuerySkuDetailsFailed(String skuId, String orderId, String merchantId, String userId, PayResult payResult) {
        MethodCollector.i(24762);
        JSONObject jsonObject = EventJsonBuilder.toJson(payResult);
        JsonUtils2.putString(jsonObject, "sku_id", skuId);
        JsonUtils2.putString(jsonObject, "order_id", orderId);
        JsonUtils2.putString(jsonObject, "merchant_id", merchantId);
        JsonUtils2.putString(jsonObject, "user_id", userId);
        onEventV3("query_sku_details_failed", jsonObject);
        MethodCollector.o(24762);
    }

    /**
     * Replaces any earlier listener; passing null stops delivery while logging continues.
     */
    public void setListener(EventListener listener) {
        this.listener = listener;
    }
}
