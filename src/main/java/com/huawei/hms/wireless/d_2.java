/*
 * Client for the HmsWireless.API service whose shown code only sets up the connection: it keeps
 * its own static builder and Api descriptor and passes them to HuaweiApi from either constructor.
 * It declares no methods of its own here.
 */
package com.huawei.hms.wireless;

import android.app.Activity;
import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.huawei.hms.api.Api;
import com.huawei.hms.common.HuaweiApi;

public final class d_2 extends HuaweiApi<Api.ApiOptions.NoOptions> implements c_2 {
    private static final f a;
    private static final Api<Api.ApiOptions.NoOptions> b;

    static {
        MethodCollector.i(58473);
        a = new f();
        // Each client class creates its own Api object, all with the same "HmsWireless.API" name.
        b = new Api<>("HmsWireless.API");
        MethodCollector.o(58473);
    }

    public d_2(Activity activity) {
        super(activity, b, new Api.ApiOptions.NoOptions(), a);
        MethodCollector.i(58471);
        MethodCollector.o(58471);
    }

    public d_2(Context context) {
        super(context, b, new Api.ApiOptions.NoOptions(), a);
        MethodCollector.i(58472);
        MethodCollector.o(58472);
    }
}
