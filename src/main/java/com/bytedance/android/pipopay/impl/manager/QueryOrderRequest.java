/*
 * Polls the backend for the state of one order until it reaches a final state, then reports the
 * outcome to a single listener. startQuery stores the listener and calls queryOrderState, which
 * builds an OrderStateQuery whose responses come back through internalCallback. That callback
 * sends one-off orders to handleOrderState and subscriptions to handleSubscriptionState. A
 * non-final state bumps mRetryCount and posts a delayed message to a main-looper handler, which
 * calls queryOrderState again. The chain ends on a final state, on a failure from the query or the
 * request check, or once mRetryCount reaches maxRetryCount; release breaks it early.
 */
package com.bytedance.android.pipopay.impl.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.android.pipopay.api.PayType;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.impl.util.PipoLog;
import com.bytedance.android.pipopay.impl.model.OrderResult;
import com.bytedance.android.pipopay.impl.model.OrderState;
import com.bytedance.android.pipopay.impl.monitor.QueryOrderRecord;
import com.bytedance.android.pipopay.impl.net.PipoCallback;
import com.bytedance.android.pipopay.impl.net.api.OrderStateQuery;
import com.bytedance.android.pipopay.impl.net.entity.OrderStateResponseEntity;
import com.bytedance.android.pipopay.impl.net.entity.ResponseEntity;
import com.bytedance.android.pipopay.impl.net.entity.SubscriptionOrderStateResponseEntity;

public class QueryOrderRequest extends RequestManager {
    private String orderId;

    private String purchaseToken;

    private OrderStateQuery currentQuery;

    private String mProductId;

    /**
     * maxRetryCount is fixed at construction; mRetryCount counts scheduled retries and is only
     * reset by release.
     */
    private int maxRetryCount;
    private int mRetryCount;

    /**
     * Created once per request and bound to the main looper, so every retry runs queryOrderState
     * on the main thread.
     */
    private OrderStateRetryHandler retryHandler;

    /**
     * Receives every OrderStateQuery result; failures reported by the query go straight to the
     * listener and are never retried.
     */
    PipoCallback<ResponseEntity> internalCallback = new PipoCallback<ResponseEntity>() {

        public void handleEntity(ResponseEntity entity) {
            // Any entity that is not an OrderStateResponseEntity, including null, is handled as a
            // subscription response; a null ends in the 2021 failure there.
            if (entity instanceof OrderStateResponseEntity) {
                handleOrderState(((OrderStateResponseEntity) entity));
            } else {
                handleSubscriptionState((SubscriptionOrderStateResponseEntity) entity);
            }
        }

        @Override
        public void onSuccess(ResponseEntity entity) {
            handleEntity(entity);
        }

        @Override
        public void onFailure(PipoResult r) {
            // Read once into a local so a concurrent release that nulls the field cannot cause a
            // null call between the check and the use.
            PipoCallback<OrderResult> internalListener = listener;
            if (internalListener == null) {
                return;
            }
            internalListener.onFailure(r);
        }
    };

    /**
     * Only the most recent listener passed to startQuery gets results; setting it to null silences
     * all further callbacks.
     */
    public PipoCallback<OrderResult> listener;

    private String mUserId;

    private QueryOrderRecord tracker;

    private boolean isSubscription;

    private String mHost;

    public QueryOrderRequest(String productId, String orderId, String purchaseToken, int maxRetry,
            String userId, boolean isSubscription, PayType mPayType, String host) {
        super(userId);
        mProductId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.maxRetryCount = maxRetry;
        retryHandler = new OrderStateRetryHandler(this);
        this.mUserId = userId;
        this.isSubscription = isSubscription;
        tracker = new QueryOrderRecord(productId, orderId, isSubscription, mPayType);
        mHost = host;
    }

    public QueryOrderRequest(String productId, String orderId, String purchaseToken,
            String userId, boolean isSubscription, String host) {
        // Defaults to eight retries and the NOMAL pay type.
        this(productId, orderId, purchaseToken, 8, userId, isSubscription, PayType.NOMAL, host);
    }

    // Retry delay in seconds, clamped to the range 1..5.
    private long computeRetryDelay(int retryCount) {
        // With the default maximum of 8, retries wait 1, 2, 3, 4, 5, 5, 5, 5 seconds, about 30
        // seconds in all before the timeout failure.
        return Math.min(Math.max((long) retryCount, 1L), 5L);
    }

    /**
     * Replaces any earlier listener, then issues the first query with whatever mRetryCount is
     * current.
     */
    public void startQuery(PipoCallback<OrderResult> listener) {
        this.listener = listener;
        queryOrderState();
    }

    public void handleOrderState(OrderStateResponseEntity entity) {
        PipoCallback<OrderResult> internalListener = listener;
        // Returning here also stops the retry chain, because no new retry message is posted.
        if (internalListener == null) {
            return;
        }

        OrderState state;
        if (entity == null || entity.data == null) {
            PipoLog.e("{PritaRex}",
                    "OrderStateManager: onQueryOrderStateSuccess entity == null is " + (entity == null)
                            + (entity != null
                                    ? (",entity.data == null is " + (entity.data == null)) : ""));
            // A missing body or data is treated as a final failure rather than retried.
            state = OrderState.Failed;
        } else {
            state = OrderState.from(entity.data.status);
        }

        // Success reports and stops; Expired, Failed and Closed fall through to a single failure;
        // every other state counts as pending and is retried.
        switch (state) {
            case Success:
                internalListener.onSuccess(new OrderResult()
                        .setProductId(mProductId)
                        .setOrderId(orderId)
                        .setState(state));
                return;
            case Expired:
            case Failed:
            case Closed:
                break;
            default:
                // Incremented before the delay is computed, so the first retry waits 1 second, not
                // 0.
                mRetryCount++;
                long delay = computeRetryDelay(mRetryCount);
                PipoLog.i("{PritaRex}",
                        "OrderStateManager: prepare delay " + delay + "s retry query order state.");
                retryHandler.sendEmptyMessageDelayed(OrderStateRetryHandler.MSG_TYPE_RETRY,
                        delay * 1000);
                return;
        }

        // The failure carries the enum ordinal of the state as its detail code, so reordering
        // OrderState constants changes the codes callers see.
        internalListener.onFailure(new PipoResult(204, state.ordinal(),
                "query order error because of the entity state, the state is " + state.name()));
    }

    public void handleSubscriptionState(SubscriptionOrderStateResponseEntity entity) {
        PipoCallback<OrderResult> internalListener = listener;
        if (internalListener == null) {
            return;
        }

        OrderState state;
        // A missing subsInfo is also final here, reported with detail code 2021 instead of being
        // retried.
        if (entity == null || entity.data == null
                || entity.data.subsInfo == null) {
            PipoLog.e("{PritaRex}",
                    "OrderStateManager: onQueryOrderStateSuccess entity == null is " + (entity == null)
                            + (entity != null
                                    ? (",entity.data == null is " + (entity.data == null)) : ""));
            internalListener.onFailure(new PipoResult(204,
                    2021,
                    "entity is null when OrderStateManager.onQuerySubscriptionOrderStateSuccess"));
            return;
        }

        state = OrderState.from(entity.data.subsInfo.status);

        // For subscriptions, Active, Cancelled and Expired all count as a successful lookup; the
        // caller tells them apart by the state in OrderResult.
        switch (state) {
            case SusPended:
            case Preorder:
            case Abandoned:
                internalListener.onFailure(new PipoResult(204, state.ordinal(),
                        "query subscription order error because of the entity state, the state is "
                                + state.name()));
                break;
            case Active:
            case Cancelled:
            case Expired:
                internalListener.onSuccess(new OrderResult().setProductId(mProductId)
                        .setOrderId(orderId).setState(OrderState.from(entity.data.subsInfo.status)));
                break;
            // Any other state is pending and retried with the same backoff and shared counter as
            // one-off orders.
            default:
                mRetryCount++;
                long delay = computeRetryDelay(mRetryCount);
                PipoLog.w("{PritaRex}",
                        "OrderStateManager: prepare delay " + delay + "s retry query order state.");
                retryHandler.sendEmptyMessageDelayed(OrderStateRetryHandler.MSG_TYPE_RETRY,
                        delay * 1000);
        }
    }

    @Override
    String getTaskName() {
        return "Query order state";
    }

    @Override
    int getErrorCode() {
        return 204;
    }

    public void queryOrderState() {
        // Cancelled first so a late response from an earlier query cannot race with the new one.
        if (currentQuery != null) {
            currentQuery.cancel();
        }

        // Checked before querying, so with maxRetryCount 8 the ninth call, made after eight
        // pending responses, fails with detail 2041 and no query is sent.
        if (mRetryCount >= maxRetryCount) {
            PipoLog.e("{PritaRex}",
                    "OrderStateManager: query order state retry count is to maxRetryCount.");
            PipoCallback<OrderResult> internalListener = listener;
            if (internalListener != null) {
                internalListener.onFailure(
                        new PipoResult(204,
                                2041,
                                "google pay success, but query order state timeout because query order state retry count is to maxRetryCount."));
            }
            return;
        }

        PipoLog.i("{PritaRex}",
                "OrderStateManager: query order state, retry count:" + mRetryCount);

        // Drops any retry still queued, so a direct call to this method does not lead to a second,
        // duplicate query.
        retryHandler.removeMessages(
                OrderStateRetryHandler.MSG_TYPE_RETRY);

        // A failed request check is passed to the listener as is and ends the chain without a
        // retry.
        PipoResult checkResult = checkRequestState();
        if (!checkResult.isSuccess()) {
            PipoCallback<OrderResult> internalListener = listener;
            if (internalListener != null) {
                internalListener.onFailure(checkResult);
            }
            return;
        }

        currentQuery =
                new OrderStateQuery(orderId, purchaseToken, mUserId, mProductId, isSubscription, mHost);
        currentQuery.setCallback(internalCallback);

        currentQuery.execute();
    }

    /**
     * Clears the listener first so a response already in flight is ignored, then cancels the query
     * and every queued message. Resetting the count lets a later startQuery begin with the full
     * retry budget.
     */
    public void release() {
        listener = null;
        if (currentQuery != null) {
            currentQuery.cancel();
            currentQuery = null;
        }
        retryHandler.removeCallbacksAndMessages(null);
        mRetryCount = 0;
    }

    /**
     * Static with an explicit reference to its request; the request stays reachable while messages
     * are queued, until release removes them.
     */
    private static class OrderStateRetryHandler extends Handler {
        public final static int MSG_TYPE_RETRY = 1;
        private QueryOrderRequest manager;

        public OrderStateRetryHandler(QueryOrderRequest manager) {
            super(Looper.getMainLooper());
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only MSG_TYPE_RETRY triggers work; other message codes are ignored.
            if (msg.what == MSG_TYPE_RETRY) {
                manager.queryOrderState();
            }
        }
    }
}
