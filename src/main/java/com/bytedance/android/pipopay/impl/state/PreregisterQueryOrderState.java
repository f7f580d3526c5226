/*
 * Common base for states that ask the server for an order's status. A subclass creates queryTask
 * and starts it with a QueryOrderCallback; the callback then completes the monitoring record,
 * finishes the order when due, deletes the locally saved query once a status it treats as final
 * arrives, and releases queryTask. The saved query is kept when the query fails without one of
 * those final statuses.
 */
package com.bytedance.android.pipopay.impl.state;

import android.content.Context;

import com.bytedance.android.pipopay.api.PayListener;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.impl.ExecutorHolder;
import com.bytedance.android.pipopay.impl.PayTask;
import com.bytedance.android.pipopay.impl.PritaRexManager;
import com.bytedance.android.pipopay.impl.analytics.PipoEventTracker;
import com.bytedance.android.pipopay.impl.model.OrderState;
import com.bytedance.android.pipopay.impl.model.OrderResult;
import com.bytedance.android.pipopay.impl.net.PipoCallback;
import com.bytedance.android.pipopay.impl.monitor.QueryOrderRecord;
import com.bytedance.android.pipopay.impl.util.PayUtils;
import com.bytedance.android.pipopay.impl.util.PipoLog;

public abstract class PreregisterQueryOrderState extends BaseState {
    /**
     * Must be assigned before the callback runs, since both callback paths release it.
     */
    protected com.bytedance.android.pipopay.impl.manager.QueryOrderRequest queryTask;
    /**
     * Retry count subclasses hand to their query request; 3 unless a subclass constructor sets it.
     */
    protected int maxRetry = 3;

    public PreregisterQueryOrderState(PritaRexManager context, ExecutorHolder service, PayTask pipoObserverWrapper, PayListener api) {
        super(context, service, pipoObserverWrapper, api);
    }

    /**
     * Deletes the saved query for this order id; with no context nothing is deleted and only a
     * warning is logged.
     */
    public void removeLocalQueryOrder() {
        Context context = payContext.getContext();
        if (context != null) {
            PayUtils.deleteQueryOrder(context, request.getOrderId());
        } else {
            PipoLog.w("{PritaRex}", "PreregisterQueryOrderState: removeLocalQueryOrder of context is null");
        }
    }

    public class QueryOrderCallback implements PipoCallback {
        protected QueryOrderRecord callback;

        public QueryOrderCallback(QueryOrderRecord record) {
            callback = record;
        }

        /**
         * The record gets the ordinal of the returned order state. The order is finished with
         * success only if it is marked successful and not yet finished, so an answer arriving
         * after the order ended does not notify the caller twice; otherwise it is left unfinished
         * here.
         */
        public void handleQueryResult(OrderResult responseEntity) {
            callback.complete(true, responseEntity.getState().ordinal(), null);
            request.markQueried();
            removeLocalQueryOrder();
            if (request.isSuccess() && !request.isFinished()) {
                finishWithResult(new PipoResult(0, 0,
                        "pay success in QueryOrderStateCallback."));
            }

            queryTask.release();
        }

        @Override
        public void onFailure(PipoResult error) {
            // Both codes default to -1 when no error object is given, so such a failure falls into
            // the non-204 branch.
            int code = -1;
            int status = -1;
            if (error != null) {
                code = error.getCode();
                status = error.getDetailCode();
            }
            // The failure is delivered to the caller first unless the order is already finished; the
            // code below only decides how to record it and whether to keep the saved query.
            if (!request.isFinished()) {
                finishWithResult(error != null ? error : new PipoResult(code, status, "query order failed."));
            }
            // 204: the server answered with a final order status
            if (code == 204) {
                // Failed, Closed and Expired are recorded as final and the saved query is dropped;
                // Abandoned, SusPended and Preorder do the same and are also reported as invalid
                // orders. Any other status under 204 leaves the record uncompleted and the saved
                // query in place.
                if (status == OrderState.Failed.ordinal() || status == OrderState.Closed.ordinal() || status == OrderState.Expired.ordinal()) {
                    callback.complete(true, status, error);
                    removeLocalQueryOrder();
                } else if (status == OrderState.Abandoned.ordinal() || status == OrderState.SusPended.ordinal() || status == OrderState.Preorder.ordinal()) {
                    PipoEventTracker.getInstance().reportInvalidOrder(request, error);
                    callback.complete(true, status, error);
                    removeLocalQueryOrder();
                }
            } else {
                // Not a final answer: the record is completed as unsuccessful with status -1 and
                // the saved query is not deleted.
                callback.complete(false, -1, error);
            }

            queryTask.release();
        }

        @Override
        public void onSuccess(Object realData) {
            // The query layer must pass an OrderResult here; any other type fails the cast.
            handleQueryResult((OrderResult) realData);
        }
    }
}
