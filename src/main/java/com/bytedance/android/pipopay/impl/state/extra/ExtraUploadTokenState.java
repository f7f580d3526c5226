/*
 * Runs the upload-token step of an extra pay flow. After the user check it calls execute on the
 * order, gathers the order and product ids, user, flags, pay URL and, when present, the purchase
 * data and SKU price into a TokenInfo, and sends it with UploadTokenRequest. On success the order
 * is handed to the next state from the manager; on failure the order ends with the returned error
 * and nothing further runs.
 */
package com.bytedance.android.pipopay.impl.state.extra;

import com.bytedance.android.pipopay.api.PayListener;
import com.bytedance.android.pipopay.api.PayRequest;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.impl.ExecutorHolder;
import com.bytedance.android.pipopay.impl.PayTask;
import com.bytedance.android.pipopay.impl.PritaRexManager;
import com.bytedance.android.pipopay.impl.model.PayPurchase;
import com.bytedance.android.pipopay.impl.model.PayOrder;
import com.bytedance.android.pipopay.impl.model.PaySkuDetails;
import com.bytedance.android.pipopay.impl.model.StateType;
import com.bytedance.android.pipopay.impl.model.TokenInfo;
import com.bytedance.android.pipopay.impl.net.PipoCallback;
import com.bytedance.android.pipopay.impl.net.entity.ResponseEntity;
import com.bytedance.android.pipopay.impl.monitor.UploadTokenRecord;
import com.bytedance.android.pipopay.impl.manager.UploadTokenRequest;
import com.bytedance.android.pipopay.impl.state.BaseState;
import com.bytedance.android.pipopay.impl.state.PayState;
import com.bytedance.android.pipopay.impl.util.PipoLog;

public class ExtraUploadTokenState extends BaseState {

    public ExtraUploadTokenState(PritaRexManager context,
                                 ExecutorHolder service,
                                 PayTask pipoObserverWrapper,
                                 PayListener api) {
        super(context, service, pipoObserverWrapper, api);
    }

    @Override
    protected int getFailCode() {
        // Main code of a failed user check in this step; upload failures use the error from the
        // callback instead.
        return 205;
    }

    @Override
    public StateType getStateType() {
        return StateType.ExtraUploadToken;
    }

    @Override
    public void setRequest(PayOrder request) {
        super.setRequest(request);

        // A canceled or already finished order is left untouched, so nothing is uploaded.
        if (request.isCanceled() || request.isFinished()) {
            return;
        }

        PipoResult authRes = checkUserId();
        if (!authRes.isSuccess()) {
            finishWithResult(authRes);
            return;
        }

        // execute runs only after the user check passes; a failed check ends the order without it.
        request.execute();

        PayRequest payRequest = request.getRequest();
        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.setOrderId(request.getOrderId())
                .setProductId(request.getProductId())
                .setUserId(request.getUserId())
                .setSubscription(payRequest.isSubscription())
                .setTestMode(payRequest.isTestMode())
                .setPayUrl(request.getPayUrl());

        PayPurchase purchase = request.getPurchase();
        // Without a purchase the token carries no original JSON or signature.
        if (purchase != null) {
            tokenInfo.setOriginalJson(purchase.getOriginalJson())
                    .setSignature(purchase.getSignature());
        }

        PaySkuDetails details = request.getSkuDetails();
        if (details != null) {
            // Price micros are turned into a decimal string, e.g. 1990000 becomes "1.99"; without
            // SKU details no price or currency is set.
            tokenInfo.setPriceAmount(String.valueOf(details.getPriceAmountMicros() / 1000000.0))
                    .setPriceCurrency(details.getPriceCurrencyCode());
        }

        PipoLog.i("{PritaRex}", "ExtraUploadTokenState : extra upload token. productId:" + request.getProductId());
        UploadTokenRecord record = new UploadTokenRecord(request.getProductId(), request.getOrderId(), tokenInfo.getToken(), request.getPayType());
        record.start();
        UploadTokenRequest httpService = new UploadTokenRequest(payRequest.getMerchantId(),
                payRequest.getUid(), request.getHost(), tokenInfo);
        httpService.uploadToken(new UploadTokenCallback(record));
    }

    /**
     * Unlike the query state, the next state starts only after the upload succeeds; a null handler
     * ends the flow here without finishing the order.
     */
    public void notifyStateListener() {
        PayState handler = payContext.createHandler(this);
        if (handler != null) {
            handler.setRequest(request);
        }
    }

    private class UploadTokenCallback implements PipoCallback {
        UploadTokenRecord uploadRecord;

        public UploadTokenCallback(UploadTokenRecord eventRecord) {
            this.uploadRecord = eventRecord;
        }

        @Override
        public void onFailure(PipoResult error) {
            // The callback's error is passed on as the order's final result.
            uploadRecord.complete(false, error);
            finishWithResult(error);
        }

        public void handleUploadResult(ResponseEntity data) {
            // The response body is not read; success only completes the record and moves on.
            uploadRecord.complete(true, null);
            notifyStateListener();
        }

        @Override
        public void onSuccess(Object data) {
            handleUploadResult((ResponseEntity) data);
        }
    }
}
