/*
 * Implements the empty IBDInformationAPI interface. Its private constructor is its only one, and
 * it stores the host's application context in mContext between MethodCollector calls numbered
 * 30257.
 */
package com.bytedance.sdk.account.information;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.account.AccountHost;

public class BDInformationAPIImpl implements IBDInformationAPI {
    private Context mContext;

    private BDInformationAPIImpl() {
        MethodCollector.i(30257);
        this.mContext = AccountHost.getHost().getApplicationContext();
        MethodCollector.o(30257);
    }
}
