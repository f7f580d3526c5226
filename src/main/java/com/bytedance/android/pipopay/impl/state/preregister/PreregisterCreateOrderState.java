package com.bytedance.android.pipopay.impl.state.preregister;

import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.impl.ExecutorHolder;
import com.bytedance.android.pipopay.impl.PayTask;
import com.bytedance.android.pipopay.impl.PritaRexManager;
import com.bytedance.android.pipopay.impl.model.PayOrder;
import com.bytedance.android.pipopay.impl.model.StateType;
import com.bytedance.android.pipopay.impl.net.PipoCallback;
import com.bytedance.android.pipopay.impl.net.api.CreateOrderRequest;
import com.bytedance.android.pipopay.impl.net.entity.CreateOrderResponseEntity;
import com.bytedance.android.pipopay.impl.state.BaseState;
import com.bytedance.android.pipopay.impl.state.PayState;

/**
 * Creates the pay server's order for a preregistration reward; its type leads the manager to the
 * token upload next.
 */
public class PreregisterCreateOrderState extends BaseState {

    public PreregisterCreateOrderState(PritaRexManager context, ExecutorHolder service, PayTask observerWrapper) {
        super(context, service, observerWrapper, null);
    }

    @Override
    protected int getFailCode() {
        return 202;
    }

    @Override
    public StateType getStateType() {
        return StateType.PreregisterUploadToken;
    }

    @Override
    public void setRequest(final PayOrder request) {
        super.setRequest(request);
        if (request.isCanceled() || request.isFinished()) {
            return;
        }
        new CreateOrderRequest(request.getPayRequest(), request.getOrderId(), request.getProductId(), new PipoCallback<CreateOrderResponseEntity>() {
            @Override
            public void onSuccess(CreateOrderResponseEntity result) {
                if (result.data != null && result.data.orderId != null) {
                    request.setOrderId(result.data.orderId);
                }
                PayState next = payContext.createHandler(PreregisterCreateOrderState.this);
                if (next != null) {
                    next.setRequest(request);
                }
            }

            @Override
            public void onFailure(PipoResult error) {
                finishWithResult(error);
            }
        }).execute();
    }
}
