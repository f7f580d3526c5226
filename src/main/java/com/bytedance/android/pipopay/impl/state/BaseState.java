/*
 * Shared base for the pay-flow states, where each subclass runs one step of a pay order and either
 * ends the order or hands it on. The order arrives through setRequest, which subclasses override
 * to start their own work after the base stores it. Any step can end the flow with
 * finishWithResult, which marks the order finished, reports the result, notifies the caller
 * through the PayTask and lets the PritaRexManager record the update. checkUserId lets a step
 * refuse to run when the account check is on and the order's user is not the current user.
 */
package com.bytedance.android.pipopay.impl.state;

import android.text.TextUtils;

import com.bytedance.android.pipopay.PritaRex;
import com.bytedance.android.pipopay.api.PayListener;
import com.bytedance.android.pipopay.api.PayType;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.api.PurchaseOrder;
import com.bytedance.android.pipopay.impl.ExecutorHolder;
import com.bytedance.android.pipopay.impl.PayTask;
import com.bytedance.android.pipopay.impl.PritaRexManager;
import com.bytedance.android.pipopay.impl.analytics.PipoEventTracker;
import com.bytedance.android.pipopay.impl.model.PayOrder;
import com.bytedance.android.pipopay.impl.util.PipoLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseState implements PayState {

    protected ExecutorHolder pipoService;
    protected PayTask observerWrapper;
    protected PayListener payApi;
    /**
     * Set by setRequest; every other method here reads it, so it must be set before any of them
     * runs.
     */
    public PayOrder request;
    protected PritaRexManager payContext;

    public BaseState(PritaRexManager context, ExecutorHolder service, PayTask pipoObserverWrapper, PayListener api) {
        payContext = context;
        pipoService = service;
        observerWrapper = pipoObserverWrapper;
        payApi = api;
    }

    /**
     * Main code of a failed user check; each subclass returns its own value (204, 205 or 207 in
     * the states here).
     */
    protected abstract int getFailCode();

    private void notifyPayCallback(PipoResult res) {
        // The pay type is filled from the order first so the reporter and event tracker below see
        // it; before dispatch it is set from the order again in every case.
        if (res.getPayType() == PayType.UNKNOWN) {
            res.setPayType(this.request.getPayType());
        }
        this.request.getReporter().report(res, this.getStateType());
        PipoEventTracker.getInstance().reportPayEnd(this.request, res, this.getStateType());

        // Reporting above happens even without an observer; only the caller notification is
        // skipped.
        PayTask wrapper = observerWrapper;
        if (wrapper == null) {
            PipoLog.w("{PritaRex}", "BaseState: onFinishPayRequest, mPipoObserverWrapper is null, ignore to notify user.");
            return;
        }

        PurchaseOrder order = this.request.getPurchaseOrder();
        PipoLog.i("{PritaRex}", "BaseState: notifyPayCallback. %s, %s", res, order);
        res.setRequest(this.request.getRequest());
        res.setPayType(this.request.getPayType());
        // A successful result for a PRE order clears that product's pending purchase entry in the
        // manager.
        if (this.request.getPayType() == PayType.PRE &&
                res.getCode() == 0) {
            payContext.removePendingPurchase(this.request.getProductId());
        }
        wrapper.dispatch(res, order);
    }

    /**
     * Marks the order finished before notifying, so isFinished checks made after this call return
     * true; the manager is told of the update last.
     */
    public final void finishWithResult(PipoResult res) {
        this.request.finish();
        notifyPayCallback(res);
        payContext.onOrderUpdated(this.request);
    }

    @Override
    public void setRequest(PayOrder request) {
        this.request = request;
    }

    /**
     * With the account check off this always returns success (0, 0). With it on, a monitor event
     * naming this state and the current user is sent first, then the check fails with
     * getFailCode() and detail 2001 if either user id is empty or the two differ, e.g. order user
     * "a" and current user "b" fails.
     */
    public final PipoResult checkUserId() {
        if (PritaRex.getPritaRexService().getConfig().accountCheckEnabled) {
            String curUserId = PritaRex.getPritaRexService().getConfig().accountService.getCurrentUserId();
            JSONObject json = new JSONObject();
            try {
                json.put("doing", getStateType().toString());
                json.put("cur_user", curUserId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            PritaRex.getPritaRexService().getConfig().eventMonitor.monitorEvent("account_service", json, null, null);
            if (TextUtils.isEmpty(request.getUserId()) || TextUtils.isEmpty(curUserId) ||
                    !TextUtils.equals(request.getUserId(), curUserId)) {
                return new PipoResult(getFailCode(), 2001,
                        "failed because user id is invalid , request.userId is " + request.getUserId() + " cur userId is " + curUserId);
            }
        }
        return new PipoResult(0, 0, "success");
    }
}
