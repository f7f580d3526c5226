package com.bytedance.sdk.account.monitor;

import android.util.Log;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.bytedance.sdk.account.execute.ApiRequest;

/**
 * Reports the outcome of each account API call under its event name: to the log, as no
 * monitoring service is set up.
 */
public class AccountMonitorUtil {
    private static final String TAG = "AccountMonitor";

    public static void reportApiEvent(String event, String platform, String extra,
                                      BaseApiResponse response, ApiRequest request) {
        if (response == null) {
            return;
        }
        Log.i(TAG, event + (platform == null ? "" : " " + platform) + (extra == null ? "" : " " + extra)
                + " url=" + (request == null ? null : request.url)
                + " success=" + response.success + " error=" + response.error + " " + response.errorMsg);
    }
}
