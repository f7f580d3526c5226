/*
 * Client that asks the HmsWireless.API service for a Wi-Fi enhancement service intent. The two
 * constructors give HuaweiApi the same static builder and Api descriptor, differing only in
 * whether an Activity or a Context is passed. getWifiEnhanceServiceIntent logs, builds a
 * WifiEnhanceTaskApiCall with the caller's package name, sets API level 2 and the kit SDK version,
 * and submits it through doWrite. WifiEnhanceTaskApiCall.doExecute completes the returned task.
 */
package com.huawei.hms.wireless;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.HuaweiApi;
import com.huawei.hms.wireless.wifi.WifiEnhanceClient;
import com.draletro.beauty.filehook.LogTextFormatter;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public final class WifiEnhanceClientImpl extends HuaweiApi<Api.ApiOptions.NoOptions> implements WifiEnhanceClient {
    /**
     * Shared builder and API descriptor, created once in the static block and used by every
     * instance.
     */
    private static final f a;
    private static final Api<Api.ApiOptions.NoOptions> b;

    static {
        MethodCollector.i(58479);
        a = new f();
        b = new Api<>("HmsWireless.API");
        MethodCollector.o(58479);
    }

    public WifiEnhanceClientImpl(Activity activity) {
        super(activity, b, new Api.ApiOptions.NoOptions(), a);
        MethodCollector.i(58475);
        MethodCollector.o(58475);
    }

    public WifiEnhanceClientImpl(Context context) {
        super(context, b, new Api.ApiOptions.NoOptions(), a);
        MethodCollector.i(58476);
        MethodCollector.o(58476);
    }

    // Debug logging routed through the app's log text formatter.
    @Proxy("d")
    @TargetClass("android.util.Log")
    public static int INVOKESTATIC_com_huawei_hms_wireless_g_com_draletro_beauty_hook_LogHook_d(String tag, String message) {
        MethodCollector.i(58478);
        // The returned int is whatever Log.d reports for the formatted message.
        int result = Log.d(tag, LogTextFormatter.format(message));
        MethodCollector.o(58478);
        return result;
    }

    @Override
    public final Task<WirelessResult> getWifiEnhanceServiceIntent() {
        MethodCollector.i(58477);
        INVOKESTATIC_com_huawei_hms_wireless_g_com_draletro_beauty_hook_LogHook_d("WifiEnhanceClientImpl",
                "getWifiEnhanceServiceIntent");
        Context context = getContext();
        // A null context yields an empty package name, which is still sent with the request.
        String packageName = context != null ? context.getPackageName() : "";
        INVOKESTATIC_com_huawei_hms_wireless_g_com_draletro_beauty_hook_LogHook_d("WifiEnhanceClientImpl",
                new StringBuilder("pkgName is:").append(packageName).toString());
        // The URI names the Wi-Fi enhancement operation; the package name is the parameter the
        // service receives.
        WifiEnhanceTaskApiCall wifiEnhanceTaskApiCall = new WifiEnhanceTaskApiCall("wireless.wifiEnhanceRequest", packageName);
        // Level 2 here, against level 1 in the QoE client; both must be set before doWrite to
        // apply to this request.
        setApiLevel(2);
        setKitSdkVersion(50003302);
        Task<WirelessResult> task = doWrite(wifiEnhanceTaskApiCall);
        MethodCollector.o(58477);
        return task;
    }
}
