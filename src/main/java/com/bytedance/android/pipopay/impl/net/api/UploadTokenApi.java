/*
 * Sends one purchase token to the payment backend and reports the outcome through a PipoCallback.
 * execute checks the token, builds the request parameters and chooses between the subscription
 * upload-token endpoint and the receipt-check endpoint. sendUploadToken posts the request and
 * turns the raw response or network result into onSuccess or onFailure. An ApiMonitor records the
 * start and end of the request. cancel clears the callback, so later results are dropped without
 * notifying anyone.
 */
package com.bytedance.android.pipopay.impl.net.api;

import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.api.RequestCallback;
import com.bytedance.android.pipopay.impl.monitor.ApiMonitor;
import com.bytedance.android.pipopay.impl.utils.JsonUtils;
import com.bytedance.android.pipopay.impl.util.PipoLog;
import com.bytedance.android.pipopay.impl.utils.TimeUtils;
import com.bytedance.android.pipopay.impl.model.TokenInfo;
import com.bytedance.android.pipopay.impl.net.PipoCallback;
import com.bytedance.android.pipopay.impl.net.PipoHttp;
import com.bytedance.android.pipopay.impl.net.entity.ResponseEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadTokenApi implements ApiUrls {
    private String merchantId;
    private TokenInfo tokenInfo;
    public PipoCallback<ResponseEntity> callback;
    //埋点相关信息
    public ApiMonitor apiMonitor;
    /**
     * This flag is static and shared by every instance. When true, sendUploadToken reports failure
     * at once, before apiMonitor.start and before any HTTP request is made.
     */
    public static boolean simulateUploadError = false;
    /**
     * A null or empty value makes ApiUrls fall back to PipoConfig.HOST.
     */
    private String mHost;

    /**
     * @param merchantId   商户ID
     * @param tokenInfo    需要上传的数据
     * @param host         Api Host，可以为null，为null则用默认的
     * @param callback     回调接口
     */
    public UploadTokenApi(String merchantId, TokenInfo tokenInfo, String host, PipoCallback<ResponseEntity> callback) {
        this.merchantId = merchantId;
        this.tokenInfo = tokenInfo;
        this.callback = callback;
        this.mHost = host;
        // The monitor is built even when tokenInfo is null, using null order and product ids, so
        // this field is never null.
        this.apiMonitor = new ApiMonitor("upload_token", tokenInfo == null ? null : tokenInfo.getOrderId(), tokenInfo == null ? null : tokenInfo.getProductId());
    }

    public void cancel() {
        // Only the callback is cleared. A request already in flight still completes and still ends
        // apiMonitor, but its result reaches no one.
        callback = null;
    }


    public void execute() {
        if (tokenInfo == null) {
            if (callback != null) {
                // Error 205/2051 is reported synchronously, and nothing is sent to the server.
                callback.onFailure(new PipoResult(205, 2051, "upload token failed because tokeninfo is empty."));
            }
            return;
        }

        JSONObject json = null;
        try {
            json = tokenInfo.toJson();
            // Subscription payloads also carry the merchant id inside biz_content, in addition to
            // the top-level merchant_id parameter.
            if (tokenInfo.isSubscription()) {
                json.put("MerchantID", merchantId);
            }
        } catch (JSONException e) {
            PipoLog.i("{PritaRex}", "UploadTokenApiImpl: mTokenInfo.toJsonString error:" + e.getLocalizedMessage());
        }

        Map<String, String> upTokenParams = new HashMap<>();
        upTokenParams.put("timestamp", TimeUtils.currentTimestamp());
        upTokenParams.put("merchant_id", merchantId);
        // A subscription uses uploadToken unless useReceiptCheck is set. One-time purchases, and
        // subscriptions flagged for receipt checks, use pipo.receipt.check. For example,
        // isSubscription true with useReceiptCheck true gives pipo.receipt.check. The same
        // condition picks receiptUrl in sendUploadToken.
        upTokenParams.put("method", tokenInfo.isSubscription() && !tokenInfo.useReceiptCheck() ? "pipo.subscription.uploadToken" : "pipo.receipt.check");
        // When there is no JSON body, biz_content is left out rather than sent empty.
        if (json != null) {
            upTokenParams.put("biz_content", json.toString());
        }

        sendUploadToken(upTokenParams, tokenInfo.isSubscription() && !tokenInfo.useReceiptCheck());
    }

    /**
     * 上传数据到服务端
     *
     * @param param       请求参数
     * @param isSubscribe 订阅模式 为 true, 买断模式为 false
     */
    private void sendUploadToken(Map<String, String> param, boolean isSubscribe) {
        StringBuilder sb = new StringBuilder();
        sb.append("UploadTokenApiImpl: upload token param is:");
        // Every parameter is logged, one per line, including the whole biz_content.
        for (Map.Entry<String, String> entry : param.entrySet()) {
            sb.append(entry.getKey()).append(" : ").append(entry.getValue()).append("\n");
        }
        PipoLog.i("{PritaRex}", sb.toString());
        final String url = isSubscribe ? ApiUrls.uploadTokenUrl(mHost) : ApiUrls.receiptUrl(mHost);
        if (simulateUploadError) {
            callback.onFailure(new PipoResult().withMessage("simulate up token error,return without any operation "));
            return;
        }
        // The monitor starts only after the simulated-error check, so simulated failures never
        // reach it.
        apiMonitor.start();
        PipoHttp.post(url, param, new RequestCallback() {
            @Override
            public void onResponse(String response) {
                ResponseEntity responseEntity;
                try {
                    // A parse exception and a missing or unsuccessful entity both end as 205/2021.
                    // Only the message differs, and it is empty when the entity is null.
                    responseEntity = JsonUtils.fromJson(response, ResponseEntity.class);
                } catch (Throwable err) {
                    String msg = "UploadTokenApiImpl: upload token service response failed, message is: " + err.getLocalizedMessage();
                    PipoLog.e("{PritaRex}", msg);
                    deliver(new PipoResult(205, 2021, msg));
                    return;
                }
                if (responseEntity == null || !responseEntity.isSuccess()) {
                    String message = responseEntity == null ? "" : responseEntity.message;
                    String msg = "UploadTokenApiImpl: upload token service response failed, message is: " + message;
                    PipoLog.e("{PritaRex}", msg);
                    deliver(new PipoResult(205, 2021, msg));
                    return;
                }

                PipoLog.i("{PritaRex}", "UploadTokenApiImpl: upload token service response success.");
                // The monitor is marked successful before the callback runs, so it is recorded
                // even after cancel.
                apiMonitor.end(true, null);
                if (callback != null) {
                    callback.onSuccess(responseEntity);
                }
            }

            @Override
            public void onResult(PipoResult pipoResult) {
                // Network failures keep their sub-code and message, but their code is forced to
                // 205. A null result is replaced by a new 205 result.
                if (pipoResult == null) {
                    pipoResult = new PipoResult().withCode(205).withMessage("network error but pipoResult is null");
                } else {
                    pipoResult.setCode(205);
                }
                deliver(pipoResult);
            }


            // This is the single failure path. It ends the monitor as failed, then notifies the
            // callback if it has not been cancelled.
            private void deliver(PipoResult pipoResult) {
                apiMonitor.end(false, pipoResult);
                if (callback != null) {
                    callback.onFailure(pipoResult);
                }
            }
        });
    }
}
