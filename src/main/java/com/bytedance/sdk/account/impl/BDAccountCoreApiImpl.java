/*
 * A lazily created singleton that serves the core account calls using one application context. The
 * context comes from AccountHost's MetaType host when that exists, and otherwise from the Context
 * passed in on first creation. Each of logout and getAccountInfo builds a new job from that stored
 * context and starts it. Results arrive through the supplied callback, not as return values. Every
 * method opens and closes a MethodCollector marker with a matching id.
 */
package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.ApiLogoutThread;
import com.bytedance.sdk.account.api.IBDAccountCoreApi;
import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.call.LogoutApiResponse;
import com.bytedance.sdk.account.api.callback.GetAccountInfoCallback;
import com.bytedance.sdk.account.job.GetAccountInfoJob;
import com.ss.android.MetaType;
import com.ss.android.account.AccountHost;

import java.util.Map;

public class BDAccountCoreApiImpl implements IBDAccountCoreApi {

    /**
     * Volatile so that the unsynchronized null check in getOrCreate sees a fully built instance
     * once another thread publishes it.
     */
    private volatile static BDAccountCoreApiImpl instance;
    Context mContext;

    private BDAccountCoreApiImpl(Context context) {
        MethodCollector.i(30928);
        // When a MetaType host is present, the passed context is not used at all; otherwise
        // context must be non-null.
        MetaType host = AccountHost.getMetaType();
        if (host == null) {
            this.mContext = context.getApplicationContext();
        } else {
            this.mContext = host.getApplicationContext();
        }
        MethodCollector.o(30928);
    }

    public static IBDAccountCoreApi getInstance() {
        MethodCollector.i(30929);
        IBDAccountCoreApi api = getOrCreate(AccountHost.getHost().getApplicationContext());
        MethodCollector.o(30929);
        return api;
    }

    /**
     * Double-checked locking means only the first successful call builds the instance, and any ctx
     * passed on later calls is ignored.
     */
    static IBDAccountCoreApi getOrCreate(Context ctx) {
        MethodCollector.i(30930);
        if (BDAccountCoreApiImpl.instance == null) {
            synchronized (BDAccountCoreApiImpl.class) {
                try {
                    if (BDAccountCoreApiImpl.instance == null) {
                        BDAccountCoreApiImpl.instance = new BDAccountCoreApiImpl(ctx);
                    }
                } catch (Throwable t) {
                    MethodCollector.o(30930);
                    throw t;
                }
            }
        }
        BDAccountCoreApiImpl result = BDAccountCoreApiImpl.instance;
        MethodCollector.o(30930);
        return result;
    }

    @Override
    public void logout(String action, Map map, AbsApiCall<LogoutApiResponse> callback) {
        MethodCollector.i(30931);
        // A new job is created and started on every call, so repeated logouts are not merged.
        ApiLogoutThread.create(mContext, action, map, callback).start();
        MethodCollector.o(30931);
    }

    @Override
    public void getAccountInfo(String paramsString, GetAccountInfoCallback callback) {
        MethodCollector.i(30932);
        GetAccountInfoJob.create(mContext, paramsString, callback).start();
        MethodCollector.o(30932);
    }
}
