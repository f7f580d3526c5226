package com.bytedance.android.pipopay.impl.state.preregister;

import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.impl.ExecutorHolder;
import com.bytedance.android.pipopay.impl.PayTask;
import com.bytedance.android.pipopay.impl.PritaRexManager;
import com.bytedance.android.pipopay.impl.manager.UploadTokenRequest;
import com.bytedance.android.pipopay.impl.model.PayOrder;
import com.bytedance.android.pipopay.impl.model.PayPurchase;
import com.bytedance.android.pipopay.impl.model.StateType;
import com.bytedance.android.pipopay.impl.model.TokenInfo;
import com.bytedance.android.pipopay.impl.net.PipoCallback;
import com.bytedance.android.pipopay.impl.net.entity.ResponseEntity;
import com.bytedance.android.pipopay.impl.state.BaseState;
import com.bytedance.android.pipopay.impl.state.PayState;

/**
 * Gives the pay server the store's token of a preregistration reward; its type leads the manager
 * to consuming the reward next.
 */
public class PreregisterUploadTokenState extends BaseState {

    public PreregisterUploadTokenState(PritaRexManager context, ExecutorHolder service, PayTask observerWrapper) {
        super(context, service, observerWrapper, null);
    }

    @Override
    protected int getFailCode() {
        return 205;
    }

    @Override
    public StateType getStateType() {
        return StateType.PreregisterQueryOrder;
    }

    @Override
    public void setRequest(final PayOrder request) {
        super.setRequest(request);
        PayPurchase purchase = request.getPurchase();
        if (request.isCanceled() || request.isFinished() || purchase == null) {
            return;
        }
        TokenInfo tokenInfo = new TokenInfo().setOrderId(request.getOrderId()).setProductId(request.getProductId())
                .setToken(purchase.getPurchaseToken()).setSignature(purchase.getSignature())
                .setOriginalJson(purchase.getOriginalJson()).setSubscription(purchase.isSubscription());
        new UploadTokenRequest(request.getPayRequest().getMerchantId(), request.getUserId(), request.getHost(), tokenInfo)
                .uploadToken(new PipoCallback<ResponseEntity>() {
                    @Override
                    public void onSuccess(ResponseEntity result) {
                        PayState next = payContext.createHandler(PreregisterUploadTokenState.this);
                        if (next != null) {
                            next.setRequest(request);
                        }
                    }

                    @Override
                    public void onFailure(PipoResult error) {
                        finishWithResult(error);
                    }
                });
    }
}
