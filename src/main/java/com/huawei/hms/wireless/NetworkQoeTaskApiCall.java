/*
 * Turns the service's reply to a network QoE request into the outcome of the caller's task.
 * doExecute handles four cases: no response code, success code with an Intent payload, success
 * code with a missing or non-Intent payload, and a non-zero code. Only the second case sets a
 * result, wrapping the Intent in a WirelessResult; the others set an ApiException. Each path logs
 * an error before failing the task.
 */
package com.huawei.hms.wireless;

import android.content.Intent;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.draletro.beauty.filehook.LogTextFormatter;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public final class NetworkQoeTaskApiCall extends TaskApiCall {
    public NetworkQoeTaskApiCall(String uri, String param) {
        // Passes the request URI, the package name parameter and the fixed "transId" value to
        // TaskApiCall.
        super(uri, param, "transId");
    }

    // Error logging routed through the app's log text formatter.
    @Proxy("e")
    @TargetClass("android.util.Log")
    public static int INVOKESTATIC_com_huawei_hms_wireless_b_com_draletro_beauty_hook_LogHook_e(String tag, String message) {
        MethodCollector.i(58470);
        int result = Log.e(tag, LogTextFormatter.format(message));
        MethodCollector.o(58470);
        return result;
    }

    @Override
    protected final void doExecute(AnyClient client, ResponseErrorCode code, String body, TaskCompletionSource taskCompletionSource) {
        MethodCollector.i(58469);
        // A missing response code fails the task with status 100 and a fixed message, since there
        // is no reason text to copy.
        if (code == null) {
            INVOKESTATIC_com_huawei_hms_wireless_b_com_draletro_beauty_hook_LogHook_e("NetworkQoeTaskApiCall",
                    "respCode is null.");
            taskCompletionSource.setException(new ApiException(new Status(100, "respCode is null")));
        } else if (code.getErrorCode() == 0) {
            if (code.getParcelable() != null) {
                if (code.getParcelable() instanceof Intent) {
                    taskCompletionSource.setResult(new WirelessResult((Intent) code.getParcelable()));
                } else {
                    INVOKESTATIC_com_huawei_hms_wireless_b_com_draletro_beauty_hook_LogHook_e("NetworkQoeTaskApiCall",
                            "respCode parcelable is not intent.");
                    // Even with a success code, a wrong payload type fails with status 100 and the
                    // response's own reason text.
                    taskCompletionSource.setException(new ApiException(new Status(100, code.getErrorReason())));
                }
            } else {
                INVOKESTATIC_com_huawei_hms_wireless_b_com_draletro_beauty_hook_LogHook_e("NetworkQoeTaskApiCall",
                        "respCode parcelable is null.");
                // A success code without any payload fails the same way, with status 100.
                taskCompletionSource.setException(new ApiException(new Status(100, code.getErrorReason())));
            }
        } else {
            INVOKESTATIC_com_huawei_hms_wireless_b_com_draletro_beauty_hook_LogHook_e("NetworkQoeTaskApiCall",
                    "respCode is error.");
            // Any non-zero code is passed on unchanged: code 5 with reason "busy" becomes an
            // ApiException with Status(5, "busy").
            taskCompletionSource.setException(new ApiException(new Status(code.getErrorCode(), code.getErrorReason())));
        }
        MethodCollector.o(58469);
    }
}
