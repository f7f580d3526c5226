package com.bytedance.android.pipopay.impl;

import com.bytedance.android.pipopay.api.PayCallback;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.api.ProductDetails;
import com.bytedance.android.pipopay.api.PurchaseOrder;
import com.bytedance.android.pipopay.api.SkuDetails2;
import com.bytedance.android.pipopay.impl.util.PipoLog;

import java.util.List;

/**
 * Hands pay results to the app's pay callback on the main thread: init, pay, product and
 * subscription details, preregistration rewards.
 */
public class PayTask {
    private final PayCallback callback;
    private final ExecutorHolder executors;

    public PayTask(PayCallback callback, ExecutorHolder executors) {
        this.callback = callback;
        this.executors = executors;
    }

    private void post(Runnable runnable) {
        if (callback == null) {
            return;
        }
        executors.getMainExecutor().execute(runnable);
    }

    public void notifyInitResult(final PipoResult result) {
        PipoLog.i("{PritaRex}", "PayTask: init result " + result);
        if (result.getCode() != 0) {
            post(() -> callback.onError(result));
        }
    }

    public void dispatch(final PipoResult result, final PurchaseOrder order) {
        notifyPayResult(result, order);
    }

    public void notifyPayResult(final PipoResult result, final PurchaseOrder order) {
        post(() -> callback.onPayResult(result, order));
    }

    public void notifyProductDetails(final PipoResult result, final List<ProductDetails> details) {
        post(() -> callback.onDetailsResult(result, details));
    }

    public void notifySubscriptionDetails(final PipoResult result, final List<SkuDetails2> details) {
        post(() -> callback.onQueryResult(result, details));
    }

    public void notifyPreregisterRewards(final PipoResult result, final boolean fromUpdate, final List<ProductDetails> details) {
        post(() -> callback.onProductDetails(result, fromUpdate, details));
    }
}
