/*
 * Runs the consume step of an extra pay flow: after the user check it asks the provider to consume
 * the order's purchase by its token and waits for the listener. A successful consume deletes the
 * saved consume entry, marks the order consumed and ends it with success if it is marked
 * successful and still open. A failed consume ends the order with code 207 and the billing result
 * code as detail. No next state is started from here.
 */
package com.bytedance.android.pipopay.impl.state.extra;

import com.bytedance.android.pipopay.api.PayListener;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.impl.ExecutorHolder;
import com.bytedance.android.pipopay.impl.PayTask;
import com.bytedance.android.pipopay.impl.PritaRexManager;
import com.bytedance.android.pipopay.impl.PritaRexProvider;
import com.bytedance.android.pipopay.impl.listener.ConsumeListener;
import com.bytedance.android.pipopay.impl.model.PayPurchase;
import com.bytedance.android.pipopay.impl.model.PayResult;
import com.bytedance.android.pipopay.impl.model.PayOrder;
import com.bytedance.android.pipopay.impl.model.StateType;
import com.bytedance.android.pipopay.impl.monitor.ConsumeRecord;
import com.bytedance.android.pipopay.impl.state.BaseState;
import com.bytedance.android.pipopay.impl.util.PayUtils;
import com.bytedance.android.pipopay.impl.util.PipoLog;

public class ExtraConsumeState extends BaseState {
    /**
     * Performs the consume and supplies the context used to delete the saved consume entry; when
     * null, setRequest starts no consume.
     */
    public PritaRexProvider purchaseManager;

    public ExtraConsumeState(PritaRexManager context,
                             PritaRexProvider pritaRexProvider,
                             ExecutorHolder service,
                             PayTask pipoObserverWrapper,
                             PayListener api) {
        super(context, service, pipoObserverWrapper, api);
        this.purchaseManager = pritaRexProvider;
    }

    @Override
    protected int getFailCode() {
        // Main code for a failed user check in this step; the consume failure path uses the same
        // 207.
        return 207;
    }

    @Override
    public StateType getStateType() {
        return StateType.ExtraConsume;
    }

    @Override
    public void setRequest(PayOrder request) {
        super.setRequest(request);

        // A canceled or already finished order is left untouched, so no user check or consume
        // runs.
        if (request.isCanceled() || request.isFinished()) {
            return;
        }

        PipoResult authRes = checkUserId();
        if (!authRes.isSuccess()) {
            finishWithResult(authRes);
            return;
        }

        // Without a provider or a purchase nothing is consumed and this state does not finish the
        // order.
        PayPurchase purchase = request.getPurchase();
        if (purchaseManager != null && purchase != null) {
            PipoLog.i("{PritaRex}", "ExtraConsumeState : extra consume purchase product. productId:" + request.getProductId());
            // The subscription-or-test-mode flag goes both to the record and to consume, e.g. a
            // test-mode one-time product is consumed with true.
            ConsumeRecord record = new ConsumeRecord(request.getProductId(),
                    request.getOrderId(), request.getPayType(), request.getRequest().isSubscription() || request.getRequest().isTestMode());
            record.start();
            purchaseManager.consume(request.getRequest().isSubscription() || request.getRequest().isTestMode(),
                    purchase.getPurchaseToken(), new ConsumeFinishedListener(record));
        }
    }

    private class ConsumeFinishedListener implements ConsumeListener {
        private ConsumeRecord consumeCallback;

        public ConsumeFinishedListener(ConsumeRecord callback) {
            consumeCallback = callback;
        }

        @Override
        public void onPurchaseResult(PayResult result, PayPurchase info) {
            String message;
            PipoResult payResult;
            // Code 0 is success; any other code becomes the detail code of a 207 result, e.g. code
            // 3 gives PipoResult(207, 3, message).
            int googleCode = result.getResultCode();
            if (googleCode == 0) {
                message = "ExtraConsumeState: extra google consume product success, puchase:" + info;
                PipoLog.i("{PritaRex}", message);
                // Deletes the locally saved consume entry for this order id using the provider's
                // context.
                PayUtils.deleteConsumeOrder(purchaseManager.getContext(), request.getOrderId());
                request.markConsumed();
                consumeCallback.complete(true, null);
            } else {
                message = String.format("ExtraConsumeState: extra google consume product fail, %s", result.getMessage());
                PipoLog.i("{PritaRex}", message);
                payResult = new PipoResult(207, googleCode, message);
                consumeCallback.complete(false, payResult);
                // The failure ends the order, then returns so the success path below is skipped.
                finishWithResult(payResult);
                return;
            }

            // A consumed order that is not marked successful, or is already finished, is not
            // finished here.
            if (request.isSuccess() && !request.isFinished()) {
                finishWithResult(new PipoResult(0, 0,
                        "extra pay success in ExtraConsumeFinishedListener."));
            }
        }
    }

}
