/*
 * Client that asks the HmsWireless.API service for a network QoE service intent. Both constructors
 * pass the same static builder and Api descriptor to HuaweiApi, which manages the connection.
 * getNetworkQoeServiceIntent builds a NetworkQoeTaskApiCall carrying the caller's package name,
 * sets API level 1 and the kit SDK version, and submits it with doWrite. The returned task is
 * later completed by NetworkQoeTaskApiCall.doExecute with either a WirelessResult or an
 * ApiException.
 */
package com.huawei.hms.wireless;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.HuaweiApi;
import com.draletro.beauty.filehook.LogTextFormatter;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public final class NetworkQoeClientImpl extends HuaweiApi<Api.ApiOptions.NoOptions> implements NetworkQoeClient {
    /**
     * Builder handed to the superclass; its buildClient creates the client object that talks to
     * the service.
     */
    private static final f a;
    private static final Api<Api.ApiOptions.NoOptions> b;

    static {
        MethodCollector.i(58468);
        a = new f();
        b = new Api<>("HmsWireless.API");
        MethodCollector.o(58468);
    }

    public NetworkQoeClientImpl(Activity activity) {
        super(activity, b, new Api.ApiOptions.NoOptions(), a);
        MethodCollector.i(58464);
        MethodCollector.o(58464);
    }

    public NetworkQoeClientImpl(Context context) {
        super(context, b, new Api.ApiOptions.NoOptions(), a);
        MethodCollector.i(58465);
        MethodCollector.o(58465);
    }

    // Debug logging routed through the app's log text formatter.
    @Proxy("d")
    @TargetClass("android.util.Log")
    public static int INVOKESTATIC_com_huawei_hms_wireless_a_com_draletro_beauty_hook_LogHook_d(String tag, String message) {
        // Returns the value Log.d returns, after the message has been passed through
        // LogTextFormatter.
        MethodCollector.i(58467);
        int result = Log.d(tag, LogTextFormatter.format(message));
        MethodCollector.o(58467);
        return result;
    }

    @Override
    public final Task<WirelessResult> getNetworkQoeServiceIntent() {
        MethodCollector.i(58466);
        INVOKESTATIC_com_huawei_hms_wireless_a_com_draletro_beauty_hook_LogHook_d("NetworkQoeClientImpl",
                "getNetworkQoeServiceIntent");
        Context context = getContext();
        // With no context, an empty package name is still sent rather than failing here.
        String packageName = context != null ? context.getPackageName() : "";
        INVOKESTATIC_com_huawei_hms_wireless_a_com_draletro_beauty_hook_LogHook_d("NetworkQoeClientImpl",
                new StringBuilder("pkgName is:").append(packageName).toString());
        // The request URI selects the QoE operation on the service side; the package name travels
        // as the call's parameter.
        NetworkQoeTaskApiCall networkQoeTaskApiCall = new NetworkQoeTaskApiCall("wireless.networkQoeRequest", packageName);
        // API level and kit version are set before doWrite so the submitted request carries them;
        // the Wi-Fi client uses level 2 instead.
        setApiLevel(1);
        setKitSdkVersion(50003302);
        Task<WirelessResult> task = doWrite(networkQoeTaskApiCall);
        MethodCollector.o(58466);
        return task;
    }
}
