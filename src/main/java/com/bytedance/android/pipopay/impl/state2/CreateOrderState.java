/*
 * Asks the server to create an order for the current pay request and, once it answers, moves the
 * order to the next state of the payment chain. setRequest skips canceled or finished orders with
 * a warning, checks the user id, marks the order as executing and sends a CreateOrderRequest whose
 * callback is CreateOrderListener. The listener closes the CreateOrderRecord in both cases.
 * Success calls advance, which asks payContext for the handler after this one; failure ends the
 * task with the request's error.
 */
package com.bytedance.android.pipopay.impl.state2;

import com.bytedance.android.pipopay.api.PayListener;
import com.bytedance.android.pipopay.api.PayRequest;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.impl.ExecutorHolder;
import com.bytedance.android.pipopay.impl.PayTask;
import com.bytedance.android.pipopay.impl.PritaRexManager;
import com.bytedance.android.pipopay.impl.model.PayOrder;
import com.bytedance.android.pipopay.impl.model.StateType;
import com.bytedance.android.pipopay.impl.monitor.CreateOrderRecord;
import com.bytedance.android.pipopay.impl.net.PipoCallback;
import com.bytedance.android.pipopay.impl.net.entity.CreateOrderResponseEntity;
import com.bytedance.android.pipopay.impl.net.api.CreateOrderRequest;
import com.bytedance.android.pipopay.impl.state.BaseState;
import com.bytedance.android.pipopay.impl.state.PayState;
import com.bytedance.android.pipopay.impl.util.PipoLog;

public class CreateOrderState extends BaseState {

    public CreateOrderState(final PritaRexManager manager, ExecutorHolder mExecutors, PayTask task, PayListener payListener) {
        super(manager, mExecutors, task, payListener);
    }

    @Override
    protected int getFailCode() {
        return 202;
    }

    @Override
    public void setRequest(PayOrder request) {
        super.setRequest(request);
        if (request.isCanceled() || request.isFinished()) {
            // The warning appends " canceled " when isCanceled is true and " finished " when
            // isConsumed is true, then the product id, and the method returns without a result.
            StringBuilder builder = new StringBuilder("CreateOrderState: execute failed because cur payRequest is ");
            if (request.isCanceled()) {
                builder.append(" canceled ");
            }
            if (request.isConsumed()) {
                builder.append(" finished ");
            }
            builder.append("payRequest is:").append(request.getProductId());
            PipoLog.w("{PritaRex}", builder.toString());
            return;
        }

        final PipoResult checkResult = checkUserId();
        if (!checkResult.isSuccess()) {
            finishWithResult(checkResult);
            return;
        }

        // execute is reached only after the user id check passes, so an order rejected just above
        // is not marked as executing here.
        request.execute();

        PayRequest payRequest = request.getPayRequest();

        // The record also gets the order's creation time; its flag is true for subscriptions or
        // test-mode requests.
        CreateOrderRecord orderRecord = new CreateOrderRecord(request.getProductId(), request.getOrderId(), payRequest.isSubscription() || request.getPayRequest().isTestMode(), request.getPayType(), request.getCreateTime());
        orderRecord.start();

        CreateOrderListener mCreateOrderListener = new CreateOrderListener(orderRecord);
        CreateOrderRequest createRequest = new CreateOrderRequest(payRequest, request.getOrderId(), request.getProductId(), mCreateOrderListener);
        createRequest.execute();
    }

    // Hands the current order on to the next state, if there is one.
    public void advance() {
        // createHandler picks the state that follows this one; when it returns null the chain
        // stops and this method reports nothing.
        PayState nextState = payContext.createHandler(this);
        if (nextState != null) {
            nextState.setRequest(request);
        }
    }

    private class CreateOrderListener implements PipoCallback<CreateOrderResponseEntity> {

        private CreateOrderRecord orderRecord;

        public CreateOrderListener(CreateOrderRecord orderRecord) {
            this.orderRecord = orderRecord;
        }

        @Override
        public void onSuccess(CreateOrderResponseEntity body) {
            orderRecord.finish(true, null);
            advance();
        }

        @Override
        public void onFailure(PipoResult error) {
            orderRecord.finish(false, error);

            // The error from the request goes to finishWithResult unchanged; no 202 result is
            // built here.
            CreateOrderState.this.finishWithResult(error);
        }
    }

    @Override
    public StateType getStateType() {
        return StateType.CreateOrder;
    }
}
