/*
 * Saves the order locally, starts a server query for its status and then passes the order straight
 * to the next state. It extends PreregisterQueryOrderState: it fills that class's queryTask field
 * with a QueryOrderRequest and gives it a QueryOrderCallback wrapping a QueryOrderRecord. advance
 * is called right after startQuery returns, not from the callback, so moving to the next state
 * does not wait on the query's outcome.
 */
package com.bytedance.android.pipopay.impl.state2;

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
import com.bytedance.android.pipopay.impl.manager.QueryOrderRequest;
import com.bytedance.android.pipopay.impl.state.PayState;
import com.bytedance.android.pipopay.impl.state.PreregisterQueryOrderState;
import com.bytedance.android.pipopay.impl.util.PayUtils;
import com.bytedance.android.pipopay.impl.util.PipoLog;

public class QueryOrderState extends PreregisterQueryOrderState {

    public QueryOrderState(PritaRexManager manager, ExecutorHolder mExecutors, PayTask task, PayListener payListener) {
        super(manager, mExecutors, task, payListener);
    }

    @Override
    protected int getFailCode() {
        return 204;
    }

    @Override
    public void setRequest(PayOrder request) {
        super.setRequest(request);
        if (request.isCanceled() || request.isFinished()) {
            return;
        }

        final PipoResult checkResult = checkUserId();
        if (!checkResult.isSuccess()) {
            finishWithResult(checkResult);
            return;
        }

        String orderID = request.getOrderId();
        PayRequest payRequest = request.getPayRequest();

        String productID = request.getProductId();
        String merchantId = payRequest.getMerchantId();
        PipoLog.i("{PritaRex}", "QueryOrderState : query order state. productId:" + request.getProductId());
        // The order is saved only when payContext supplies a context; without one the query and
        // the advance still run.
        Context context = payContext.getContext();
        if (context != null) {
            PayUtils.saveOrder(context, productID, orderID, merchantId, request.getUserId(), request.getPayRequest().isSubscription(), request.getPayRequest().getExtraPayload(), request.getPayRequest().isTestMode());
        }

        // The query's flag is subscription and not test mode, whereas the record below uses
        // subscription or test mode. A test-mode subscription therefore gives false for the query
        // and true for the record.
        this.queryTask = new QueryOrderRequest(productID, orderID, merchantId, request.getUserId(), request.getPayRequest().isSubscription() && !request.getPayRequest().isTestMode()
                , request.getHost());
        QueryOrderRecord orderRecord = new QueryOrderRecord(request.getProductId(), request.getOrderId(), request.getPayRequest().isSubscription() || request.getPayRequest().isTestMode(),
                request.getPayType());
        orderRecord.start();
        queryTask.startQuery(new QueryOrderCallback(orderRecord));

        advance();
    }

    // Hands the current order on to the next state, if there is one.
    private void advance() {
        // createHandler picks the state that follows this one; on null the order simply stays with
        // this state.
        PayState nextState = payContext.createHandler(this);
        if (nextState != null) {
            nextState.setRequest(request);
        }
    }

    @Override
    public StateType getStateType() {
        return StateType.QueryOrder;
    }
}
