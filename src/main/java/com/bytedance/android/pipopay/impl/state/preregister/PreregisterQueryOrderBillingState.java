package com.bytedance.android.pipopay.impl.state.preregister;

import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.impl.BillingClient;
import com.bytedance.android.pipopay.impl.ExecutorHolder;
import com.bytedance.android.pipopay.impl.PayTask;
import com.bytedance.android.pipopay.impl.PritaRexManager;
import com.bytedance.android.pipopay.impl.model.PayOrder;
import com.bytedance.android.pipopay.impl.model.PayPurchase;
import com.bytedance.android.pipopay.impl.model.StateType;
import com.bytedance.android.pipopay.impl.state.BaseState;

/**
 * Settles a preregistration reward with the store (consumed, or acknowledged for a
 * subscription) and ends its pay with the store's result.
 */
public class PreregisterQueryOrderBillingState extends BaseState {
    private final BillingClient billingClient;

    public PreregisterQueryOrderBillingState(PritaRexManager context, BillingClient billingClient, ExecutorHolder service, PayTask observerWrapper) {
        super(context, service, observerWrapper, null);
        this.billingClient = billingClient;
    }

    @Override
    protected int getFailCode() {
        return 207;
    }

    @Override
    public StateType getStateType() {
        return StateType.PreregisterConsume;
    }

    @Override
    public void setRequest(final PayOrder request) {
        super.setRequest(request);
        PayPurchase purchase = request.getPurchase();
        if (request.isCanceled() || request.isFinished() || purchase == null) {
            return;
        }
        billingClient.consumePurchase(purchase.isSubscription(), purchase.getPurchaseToken(), (result, consumed) -> {
            if (result.getResultCode() == 0) {
                request.markConsumed();
                request.markQueried();
                finishWithResult(new PipoResult(0, 0, "preregister reward settled"));
            } else {
                finishWithResult(new PipoResult(getFailCode(), result.getResultCode(), "settle preregister reward failed: " + result.getMessage()));
            }
        });
    }
}
