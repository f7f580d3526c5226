/*
 * Sends the current order's purchase data and price to the server and, on success, hands the order
 * to the next payment state. setRequest builds a TokenInfo from the order, its pay request, the
 * platform purchase and the SKU details, opens an UploadTokenRecord and starts an
 * UploadTokenRequest with UploadTokenListener as its callback. The listener closes the record
 * either way. Success calls advance, which asks payContext for the following handler; failure ends
 * the task with the request's error.
 */
package com.bytedance.android.pipopay.impl.state2;

import com.bytedance.android.pipopay.api.PayListener;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.api.PayRequest;
import com.bytedance.android.pipopay.impl.ExecutorHolder;
import com.bytedance.android.pipopay.impl.PayTask;
import com.bytedance.android.pipopay.impl.PritaRexManager;
import com.bytedance.android.pipopay.impl.model.PayOrder;
import com.bytedance.android.pipopay.impl.model.PaySkuDetails;
import com.bytedance.android.pipopay.impl.model.PayPurchase;
import com.bytedance.android.pipopay.impl.model.StateType;
import com.bytedance.android.pipopay.impl.model.TokenInfo;
import com.bytedance.android.pipopay.impl.monitor.UploadTokenRecord;
import com.bytedance.android.pipopay.impl.net.PipoCallback;
import com.bytedance.android.pipopay.impl.net.entity.ResponseEntity;
import com.bytedance.android.pipopay.impl.manager.UploadTokenRequest;
import com.bytedance.android.pipopay.impl.state.BaseState;
import com.bytedance.android.pipopay.impl.state.PayState;
import com.bytedance.android.pipopay.impl.util.PipoLog;

public class UploadTokenState extends BaseState {

    public UploadTokenState(PritaRexManager manager, ExecutorHolder mExecutors, PayTask task, PayListener payListener) {
        super(manager, mExecutors, task, payListener);
    }

    @Override
    public StateType getStateType() {
        return StateType.UploadToken;
    }

    @Override
    protected int getFailCode() {
        return 205;
    }

    @Override
    public void setRequest(PayOrder request) {
        super.setRequest(request);
        // Canceled or finished orders leave here without uploading anything or reporting a result.
        if (request.isCanceled() || request.isFinished()) {
            return;
        }

        final PipoResult checkResult = checkUserId();
        if (!checkResult.isSuccess()) {
            finishWithResult(checkResult);
            return;
        }

        PayRequest payRequest = request.getPayRequest();
        TokenInfo mTokenInfo = new TokenInfo();
        mTokenInfo.setOrderId(request.getOrderId())
                .setProductId(request.getProductId())
                .setUserId(request.getUserId())
                .setSubscription(payRequest.isSubscription())
                .setTestMode(payRequest.isTestMode());

        // With no purchase, the original JSON and signature stay unset and the upload still goes
        // ahead with only the order fields.
        PayPurchase payPurchase = request.getPurchase();
        if (payPurchase != null) {
            mTokenInfo.setOriginalJson(payPurchase.getOriginalJson())
                    .setSignature(payPurchase.getSignature());
        }

        // Without SKU details, the price and currency code are left unset.
        PaySkuDetails payskuDetail = request.getSkuDetails();
        if (payskuDetail != null) {
            // Micros are divided by one million as a double, e.g. 990000 becomes 0.99 and is sent
            // as the string "0.99" together with the currency code.
            String priceMicros = String.valueOf(payskuDetail.getPriceAmountMicros() / 1000000.0);
            mTokenInfo.setPrice(priceMicros).setPriceCurrencyCode(payskuDetail.getPriceCurrencyCode());
        }

        PipoLog.i("{PritaRex}", "UploadTokenState : upload token , productId:" + request.getProductId());
        // The record's flag comes from TokenInfo, which holds the plain isSubscription value. Test
        // mode plays no part here, unlike the consume and create-order records.
        UploadTokenRecord uploadTokenRecord = new UploadTokenRecord(request.getProductId(), request.getOrderId(), mTokenInfo.isSubscription(), request.getPayType());
        uploadTokenRecord.start();

        UploadTokenListener listener = new UploadTokenListener(uploadTokenRecord);
        // The merchant id and uid are read from the pay request, while the host comes from the
        // order itself.
        new UploadTokenRequest(payRequest.getMerchantId(), payRequest.getUid(), request.getHost(), mTokenInfo).uploadToken(listener);
    }

    private class UploadTokenListener implements PipoCallback<ResponseEntity> {

        UploadTokenRecord uploadRecord;

        public UploadTokenListener(UploadTokenRecord uploadTokenRecord) {
            this.uploadRecord = uploadTokenRecord;
        }

        @Override
        public void onSuccess(ResponseEntity response) {
            uploadRecord.finish(true, null);
            advance();
        }

        @Override
        public void onFailure(PipoResult error) {
            uploadRecord.finish(false, error);

            // The request's error goes to finishWithResult unchanged; no 205 result is built here.
            UploadTokenState.this.finishWithResult(error);
        }
    }

    // Hands the current order on to the next state, if there is one.
    public void advance() {
        // createHandler picks the state that follows this one; when it returns null the chain ends
        // after the upload.
        PayState nextState = payContext.createHandler(this);
        if (nextState != null) {
            nextState.setRequest(request);
        }
    }
}
