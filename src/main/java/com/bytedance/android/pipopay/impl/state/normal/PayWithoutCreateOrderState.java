package com.bytedance.android.pipopay.impl.state.normal;

import android.app.Activity;

import com.bytedance.android.pipopay.api.PayListener;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.impl.BillingClient;
import com.bytedance.android.pipopay.impl.ExecutorHolder;
import com.bytedance.android.pipopay.impl.PayTask;
import com.bytedance.android.pipopay.impl.PritaRexManager;
import com.bytedance.android.pipopay.impl.model.PayOrder;
import com.bytedance.android.pipopay.impl.model.PayPurchase;
import com.bytedance.android.pipopay.impl.model.PaySkuDetails;
import com.bytedance.android.pipopay.impl.model.StateType;
import com.bytedance.android.pipopay.impl.state.BaseState;
import com.bytedance.android.pipopay.impl.state.PayState;
import com.bytedance.android.pipopay.impl.util.PipoLog;

import java.util.Collections;

/**
 * The pay step: looks the product up in the store and starts the store's purchase flow. A
 * purchase made goes on to the token upload; a store failure (or no purchase) ends the pay.
 */
public class PayWithoutCreateOrderState extends BaseState {
    private final Activity activity;
    private final BillingClient billingClient;

    public PayWithoutCreateOrderState(Activity activity, PritaRexManager context, BillingClient billingClient, ExecutorHolder service,
                                      PayTask observerWrapper, PayListener api) {
        super(context, service, observerWrapper, api);
        this.activity = activity;
        this.billingClient = billingClient;
    }

    @Override
    protected int getFailCode() {
        return 206;
    }

    @Override
    public StateType getStateType() {
        return StateType.PerformPay;
    }

    @Override
    public void setRequest(final PayOrder request) {
        super.setRequest(request);
        if (request.isCanceled() || request.isFinished()) {
            return;
        }
        final boolean subscription = request.getPayRequest().isSubscription();
        billingClient.querySkuDetails(subscription ? "subs" : "inapp", Collections.singletonList(request.getProductId()), (result, detailsList) -> {
            if (result.getResultCode() != 0 || detailsList == null || detailsList.isEmpty()) {
                finishWithResult(new PipoResult(getFailCode(), result.getResultCode(), "query product from store failed: " + result.getMessage()));
                return;
            }
            PaySkuDetails product = detailsList.get(0);
            request.setSkuDetails(product);
            billingClient.purchase(activity, product, request.getRequest().getExtraPayload(), (payResult, purchases) -> {
                if (payResult.getResultCode() != 0 || purchases == null || purchases.isEmpty()) {
                    PipoLog.e("{PritaRex}", "PayWithoutCreateOrderState: store purchase failed, " + payResult);
                    finishWithResult(new PipoResult(getFailCode(), payResult.getResultCode(), "store purchase failed: " + payResult.getMessage()));
                    return;
                }
                PayPurchase purchase = purchases.get(0);
                request.setPurchase(purchase);
                PayState next = payContext.createHandler(this);
                if (next != null) {
                    next.setRequest(request);
                }
            });
        });
    }
}
