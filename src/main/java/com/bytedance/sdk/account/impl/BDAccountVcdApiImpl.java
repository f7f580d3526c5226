/*
 * Provides a process-wide singleton bound to the host's application context. It is created lazily
 * with double-checked locking on the class and a volatile field. Unlike the core API singleton, it
 * takes no context from the caller.
 */
package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.IBDAccountVcdApi;
import com.ss.android.account.AccountHost;

public class BDAccountVcdApiImpl implements IBDAccountVcdApi {
    private Context mContext;
    private volatile static BDAccountVcdApiImpl instance;

    private BDAccountVcdApiImpl() {
        MethodCollector.i(30286);
        // AccountHost.getHost() must already be set up, because construction reads its application
        // context.
        this.mContext = AccountHost.getHost().getApplicationContext();
        MethodCollector.o(30286);
    }

    public static BDAccountVcdApiImpl getInstance() {
        MethodCollector.i(30287);
        if (BDAccountVcdApiImpl.instance == null) {
            synchronized (BDAccountVcdApiImpl.class) {
                try {
                    if (BDAccountVcdApiImpl.instance == null) {
                        BDAccountVcdApiImpl.instance = new BDAccountVcdApiImpl();
                    }
                } catch (Throwable t) {
                    MethodCollector.o(30287);
                    throw t;
                }
            }
        }
        BDAccountVcdApiImpl result = BDAccountVcdApiImpl.instance;
        MethodCollector.o(30287);
        return result;
    }
}
