package com.bytedance.android.pipopay.impl.net.api;

import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.api.RequestCallback;
import com.bytedance.android.pipopay.impl.net.PipoCallback;
import com.bytedance.android.pipopay.impl.net.PipoHttp;
import com.bytedance.android.pipopay.impl.net.entity.OrderStateResponseEntity;
import com.bytedance.android.pipopay.impl.net.entity.ResponseEntity;
import com.bytedance.android.pipopay.impl.net.entity.SubscriptionOrderStateResponseEntity;
import com.bytedance.android.pipopay.impl.utils.JsonUtils;
import com.bytedance.android.pipopay.impl.utils.TimeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the pay server for an order's state (a subscription's, for subscriptions); a cancelled
 * query tells no one.
 */
public class OrderStateQuery {
    private final String orderId;
    private final String purchaseToken;
    private final String userId;
    private final String productId;
    private final boolean isSubscription;
    private final String host;
    private PipoCallback<ResponseEntity> callback;

    public OrderStateQuery(String orderId, String purchaseToken, String userId, String productId, boolean isSubscription, String host) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.userId = userId;
        this.productId = productId;
        this.isSubscription = isSubscription;
        this.host = host;
    }

    public void setCallback(PipoCallback<ResponseEntity> callback) {
        this.callback = callback;
    }

    public void cancel() {
        callback = null;
    }

    public void execute() {
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("purchase_token", purchaseToken);
        params.put("uid", userId);
        params.put("product_id", productId);
        params.put("timestamp", TimeUtils.currentTimestamp());
        String url = isSubscription ? ApiUrls.subscriptionQueryUrl(host) : ApiUrls.orderQueryUrl(host);
        PipoHttp.post(url, params, new RequestCallback() {
            @Override
            public void onResponse(String response) {
                PipoCallback<ResponseEntity> cb = callback;
                if (cb == null) {
                    return;
                }
                ResponseEntity entity;
                try {
                    entity = isSubscription ? JsonUtils.fromJson(response, SubscriptionOrderStateResponseEntity.class)
                            : JsonUtils.fromJson(response, OrderStateResponseEntity.class);
                } catch (RuntimeException e) {
                    cb.onFailure(new PipoResult(204, 2021, "query order response error: " + e.getMessage()));
                    return;
                }
                if (entity == null || !entity.isSuccess()) {
                    cb.onFailure(new PipoResult(204, 2022, "query order failed: " + (entity == null ? "" : entity.message)));
                    return;
                }
                cb.onSuccess(entity);
            }

            @Override
            public void onResult(PipoResult pipoResult) {
                PipoCallback<ResponseEntity> cb = callback;
                if (cb != null) {
                    cb.onFailure(pipoResult != null ? pipoResult.withCode(204) : new PipoResult().withCode(204).withMessage("network error"));
                }
            }
        });
    }
}
