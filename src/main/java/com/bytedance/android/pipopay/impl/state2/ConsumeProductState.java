/*
 * Consumes the purchase of a paid order through the billing client, as one step of the payment
 * state chain. setRequest checks that the order is still live and that the user id passes, opens a
 * ConsumeRecord and starts the asynchronous consume. The inner ConsumeListener closes the record
 * when the outcome arrives. On success it drops the locally saved order and marks the request
 * finished; on failure it ends the task with a 207 result. Unlike the other state2 steps shown, it
 * never hands the order on to a next state.
 */
package com.bytedance.android.pipopay.impl.state2;

import com.bytedance.android.pipopay.api.PayListener;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.impl.BillingClient;
import com.bytedance.android.pipopay.impl.ExecutorHolder;
import com.bytedance.android.pipopay.impl.PayTask;
import com.bytedance.android.pipopay.impl.PritaRexManager;
import com.bytedance.android.pipopay.impl.listener.ConsumeListener;
import com.bytedance.android.pipopay.impl.model.PayOrder;
import com.bytedance.android.pipopay.impl.model.PayPurchase;
import com.bytedance.android.pipopay.impl.model.PayResult;
import com.bytedance.android.pipopay.impl.model.StateType;
import com.bytedance.android.pipopay.impl.monitor.ConsumeRecord;
import com.bytedance.android.pipopay.impl.state.BaseState;
import com.bytedance.android.pipopay.impl.util.PayUtils;
import com.bytedance.android.pipopay.impl.util.PipoLog;

public class ConsumeProductState extends BaseState {

    /**
     * Set once in the constructor; when it is null, setRequest returns before any consume starts.
     */
    public BillingClient billingClient;

    public ConsumeProductState(PritaRexManager manager, BillingClient billingClient, ExecutorHolder mExecutors, PayTask task, PayListener payListener) {
        super(manager, mExecutors, task, payListener);
        this.billingClient = billingClient;
    }

    @Override
    protected int getFailCode() {
        return 207;
    }

    @Override
    public void setRequest(PayOrder request) {
        super.setRequest(request);
        // A canceled or already finished order stops here, with no consume call and no result
        // reported.
        if (request.isCanceled() || request.isFinished()) {
            return;
        }

        final PipoResult checkResult = checkUserId();
        if (!checkResult.isSuccess()) {
            finishWithResult(checkResult);
            return;
        }

        PayPurchase payPurchase = request.getPurchase();
        // With no client or no purchase there is nothing to consume, so the method returns without
        // calling finishWithResult and this state reports no result.
        if (billingClient == null || payPurchase == null) {
            return;
        }

        PipoLog.i("{PritaRex}", "ConsumeProductState : consume purchase product. productId:" + request.getProductId());
        // The flag is true when the request is a subscription or in test mode, e.g. a test-mode
        // one-time product gives true. The same expression goes to consumePurchase, so the record
        // and the call agree.
        ConsumeRecord consumeRecord = new ConsumeRecord(request.getProductId(), request.getOrderId(), request.getPayType(), request.getPayRequest().isSubscription() || request.getPayRequest().isTestMode());
        consumeRecord.start();

        billingClient.consumePurchase(request.getPayRequest().isSubscription() || request.getPayRequest().isTestMode(), payPurchase.getPurchaseToken(), new ConsumeListener(consumeRecord));
    }

    private class ConsumeListener implements com.bytedance.android.pipopay.impl.listener.ConsumeListener {

        private ConsumeRecord consumeRecord;

        public ConsumeListener(ConsumeRecord consumeRecord) {
            this.consumeRecord = consumeRecord;
        }

        @Override
        public void onPurchaseResult(PayResult result, PayPurchase purchase) {
            int retCode = result.getResultCode();
            if (retCode == 0) {
                PipoLog.i("{PritaRex}", "ConsumeProductState: google consume product success, puchase:" + purchase);
                consumeRecord.finish(true, null);

                // Removes the local entry for this order id, the one that QueryOrderState stored
                // through PayUtils.saveOrder.
                PayUtils.removeOrder(billingClient.getContext(), request.getOrderId());
                request.markFinished();

                if (request.isSuccess() && !request.isFinished()) {
                    finishWithResult(new PipoResult(0, 0, "pay success in GooglePayConsumeFinishedListener"));
                }
                return;
            }

            PipoLog.i("{PritaRex}", "ConsumeProductState: google consume product fail," + result);
            // The failure carries 207, the same value getFailCode returns, with the billing
            // client's result code as the second code and its message appended.
            PipoResult pipoResult = new PipoResult(207, retCode, "google consume product fail int GooglePayConsumeFinishedListener: " + result.getMessage());
            consumeRecord.finish(false, pipoResult);
            finishWithResult(pipoResult);
        }
    }

    @Override
    public StateType getStateType() {
        return StateType.Consume;
    }
}
