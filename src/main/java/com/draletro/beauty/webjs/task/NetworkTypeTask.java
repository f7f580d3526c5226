/*
 * Reports the current connection type to the web bridge. execute maps the value from
 * NetworkMonitor to "2g", "3g", "4g", "wifi" or "none" and responds under "getNetwork". The
 * loading, cancel, type and duplicate hooks are empty.
 */
package com.draletro.beauty.webjs.task;

import android.app.Activity;
import android.text.TextUtils;

import com.lemon.faceu.common.utils.util.NetworkMonitor;
import com.lm.components.log.Logger;
import com.draletro.beauty.webjs.context.BridgeResult;

import org.json.JSONObject;

public class NetworkTypeTask extends ShareTask {

    private final BridgeResult request;

    public NetworkTypeTask(Activity activity,
                           ShareTask.Callback callback,
                           BridgeResult request) {
        super(activity, callback);
        this.request = request;
    }

    @Override
    public void loadShareData(String shareDetailInfo) {
    }

    @Override
    public void cancelTask() {
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isDuplicate(ShareTask task) {
        return false;
    }

    @Override
    public void execute() {
        // A reply is sent only when the caller can receive it, through a callback id or a context,
        // and request must not be null here. Any failure while building or sending is logged, not
        // rethrown.
        if (!TextUtils.isEmpty(request.getCallbackId()) || request.getContext() != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", getNetworkType());
                callback.respond("getNetwork", jsonObject, request);
            } catch (Throwable ex) {
                Logger.e("GetNetworkTask", ex.getMessage());
            }
        }
    }

    private String getNetworkType() {
        // Any enum value outside the four cases falls through to "none".
        switch (NetworkMonitor.instance.getNetworkType()) {
            case NETWORK_2G:
                return "2g";
            case NETWORK_3G:
                return "3g";
            case NETWORK_4G:
                return "4g";
            case NETWORK_WIFI:
                return "wifi";
        }
        return "none";
    }
}
