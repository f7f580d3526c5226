/*
 * Runs the query step of an extra pay flow with a caller-chosen retry count. After the user check
 * it saves the query locally, builds a QueryOrderRequest, starts it with the base class's
 * QueryOrderCallback and then, without waiting for the answer, hands the order to the next state
 * the manager provides. The callback finishes or fails the order and removes the saved query once
 * the status is final.
 */
package com.bytedance.android.pipopay.impl.state.extra;

import android.content.Context;

import com.bytedance.android.pipopay.api.PayListener;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.api.PayRequest;
import com.bytedance.android.pipopay.impl.ExecutorHolder;
import com.bytedance.android.pipopay.impl.PayTask;
import com.bytedance.android.pipopay.impl.PritaRexManager;
import com.bytedance.android.pipopay.impl.model.PayOrder;
import com.bytedance.android.pipopay.impl.model.StateType;
import com.bytedance.android.pipopay.impl.monitor.QueryOrderRecord;
import com.bytedance.android.pipopay.impl.state.PayState;
import com.bytedance.android.pipopay.impl.state.PreregisterQueryOrderState;
import com.bytedance.android.pipopay.impl.util.PayUtils;
import com.bytedance.android.pipopay.impl.util.PipoLog;

public class ExtraQueryOrderState extends PreregisterQueryOrderState {

    public ExtraQueryOrderState(PritaRexManager context,
                                ExecutorHolder service,
                                PayTask pipoObserverWrapper,
                                PayListener api,
                                int maxRetry) {
        super(context, service, pipoObserverWrapper, api);
        // Overwrites the base default of 3 before setRequest builds the query with it.
        this.maxRetry = maxRetry;
    }

    @Override
    protected int getFailCode() {
        return 204;
    }

    @Override
    public StateType getStateType() {
        return StateType.ExtraQueryOrder;
    }

    /**
     * The manager picks the state that follows this one; a null handler means nothing more is
     * started.
     */
    private void notifyStateListener() {
        PayState handler = payContext.createHandler(this);
        if (handler != null) {
            handler.setRequest(request);
        }
    }

    @Override
    public void setRequest(PayOrder request) {
        super.setRequest(request);

        if (request.isCanceled() || request.isFinished()) {
            return;
        }

        PipoResult authRes = checkUserId();
        if (!authRes.isSuccess()) {
            finishWithResult(authRes);
            return;
        }

        String ruid = request.getOrderId();
        PayRequest payRequest = request.getRequest();
        String productId = request.getProductId();
        String merchantId = payRequest.getMerchantId();
        Context context = payContext.getContext();
        // The query is saved before it starts so removeLocalQueryOrder in the callback has an
        // entry to delete; without a context nothing is saved.
        if (context != null) {
            PayUtils.saveQueryOrder(
                    context,
                    productId,
                    ruid,
                    merchantId,
                    request.getUserId(),
                    payRequest.isSubscription(),
                    payRequest.getExtraPayload(),
                    payRequest.isTestMode());
        }

        PipoLog.i("{PritaRex}", "ExtraQueryOrderState : extra query order state."
                + " productId: " + request.getProductId()
                + ", maxRetry: " + maxRetry);
        // queryTask is assigned before startQuery because the callback releases it. The server
        // query uses subscription and not test mode, while the record below uses subscription or
        // test mode, e.g. a test-mode subscription queries with false but records true.
        queryTask = new com.bytedance.android.pipopay.impl.manager.QueryOrderRequest(
                productId, ruid, merchantId,
                this.maxRetry, request.getUserId(),
                payRequest.isSubscription() && !payRequest.isTestMode(),
                this.request.getPayType(),
                request.getHost()
        );

        QueryOrderRecord record = new QueryOrderRecord(productId, ruid,
                request.getRequest().isSubscription() || request.getRequest().isTestMode(), request.getPayType());
        record.start();
        queryTask.startQuery(new QueryOrderCallback(record));

        // Runs right after the query starts, so the next state gets the order while the query may
        // still be pending.
        notifyStateListener();
    }
}
