package com.bytedance.android.pipopay.impl.net.api;

import com.bytedance.android.pipopay.api.PayRequest;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.api.RequestCallback;
import com.bytedance.android.pipopay.impl.net.PipoCallback;
import com.bytedance.android.pipopay.impl.net.PipoHttp;
import com.bytedance.android.pipopay.impl.net.entity.CreateOrderResponseEntity;
import com.bytedance.android.pipopay.impl.util.PipoLog;
import com.bytedance.android.pipopay.impl.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the pay server's trade API to create the order of a pay request.
 */
public class CreateOrderRequest {
    private final PayRequest payRequest;
    private final String orderId;
    private final String productId;
    private final PipoCallback<CreateOrderResponseEntity> callback;

    public CreateOrderRequest(PayRequest payRequest, String orderId, String productId, PipoCallback<CreateOrderResponseEntity> callback) {
        this.payRequest = payRequest;
        this.orderId = orderId;
        this.productId = productId;
        this.callback = callback;
    }

    public void execute() {
        Map<String, String> params = new HashMap<>();
        params.put("merchant_id", payRequest.getMerchantId());
        params.put("timestamp", String.valueOf(payRequest.getTimestamp()));
        params.put("biz_content", payRequest.getBizContent());
        params.put("sign", payRequest.getSign());
        params.put("uid", payRequest.getUid());
        params.put("method", "pipo.trade.create");
        PipoHttp.post(ApiUrls.tradeUrl(), params, new RequestCallback() {
            @Override
            public void onResponse(String response) {
                CreateOrderResponseEntity entity;
                try {
                    entity = JsonUtils.fromJson(response, CreateOrderResponseEntity.class);
                } catch (RuntimeException e) {
                    callback.onFailure(new PipoResult(202, 2021, "create order response error: " + e.getMessage()));
                    return;
                }
                if (entity == null || !entity.isSuccess()) {
                    callback.onFailure(new PipoResult(202, 2022, "create order failed: " + (entity == null ? "" : entity.message)));
                    return;
                }
                PipoLog.i("{PritaRex}", "CreateOrderRequest: order created for " + productId);
                callback.onSuccess(entity);
            }

            @Override
            public void onResult(PipoResult pipoResult) {
                callback.onFailure(pipoResult != null ? pipoResult.withCode(202) : new PipoResult().withCode(202).withMessage("network error"));
            }
        });
    }
}
