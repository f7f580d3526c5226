/*
 * Holds the host application context, which its private constructor captures from AccountHost.
 * That constructor is bracketed by MethodCollector markers.
 */
package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.ICommonRequestApi;
import com.ss.android.account.AccountHost;

public class CommonRequestImpl implements ICommonRequestApi {
    private Context mContext;

    private CommonRequestImpl() {
        MethodCollector.i(30983);
        this.mContext = AccountHost.getHost().getApplicationContext();
        MethodCollector.o(30983);
    }
}
