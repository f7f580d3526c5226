/*
 * Lets the web page set the title shown in a TextView. loadShareData reads pageTitle from JSON,
 * and execute sets the title when both the view and the title are present. Then, if the caller can
 * receive a reply, it responds with message "success" or "fail". Type 7 marks these tasks, and any
 * other type-7 task counts as a duplicate.
 */
package com.draletro.beauty.webjs.task;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.lemon.faceu.common.utils.ErrorLogger;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;
import com.draletro.beauty.webjs.context.BridgeResult;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPageTitleTask extends ShareTask {

    private final TextView titleView;
    private final BridgeResult request;
    private String pageTitle;

    public SetPageTitleTask(Activity activity,
                            ShareTask.Callback callback,
                            TextView titleView,
                            BridgeResult request) {
        super(activity, callback);
        this.titleView = titleView;
        this.request = request;
    }

    @Override
    public void loadShareData(String shareDetailInfo) {
        try {
            // optString yields an empty string for a missing key, and malformed JSON leaves
            // pageTitle unchanged. Either case ends in "fail" when the title starts out null or
            // empty.
            pageTitle = new JSONObject(shareDetailInfo).optString("pageTitle");
        } catch (JSONException ex) {
            ErrorLogger.logException(ex);
        }
    }

    @Override
    public void cancelTask() {
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public boolean isDuplicate(ShareTask task) {
        // Matches on type alone, so two title tasks with different titles are still duplicates.
        return task.getType() == 7;
    }

    @Override
    public void execute() {
        boolean ret = false;
        if (titleView != null && !TextUtils.isEmpty(pageTitle)) {
            titleView.setText(pageTitle);
            ret = true;
        }
        // A reply goes out only with a callback id or a context, and request must not be null
        // here. A failed put is only logged, so the reply may carry an empty object.
        if (!MiscUtils.isEmptyString(request.getCallbackId())
                || request.getContext() != null) {
            JSONObject jsonObject = new JSONObject();
            if (ret) {
                try {
                    jsonObject.put("message", "success");
                } catch (JSONException ex) {
                    Logger.e("SetPageTitleTask", ex.getMessage());
                }
            } else {
                try {
                    jsonObject.put("message", "fail");
                } catch (JSONException ex) {
                    Logger.e("SetPageTitleTask", ex.getMessage());
                }
            }
            callback.respond(getMethodName(), jsonObject, request);
        }
    }

    /**
     * Returns "setPageTitle" when request is null or has a callback id, otherwise "view.setTitle".
     */
    private String getMethodName() {
        String methodName = "setPageTitle";
        if (request != null) {
            methodName = request.hasCallbackId() ? "setPageTitle" : "view.setTitle";
        }
        return methodName;
    }
}
