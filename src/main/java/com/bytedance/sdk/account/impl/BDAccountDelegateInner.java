/*
 * Static pass-throughs that return the account instance and the settings service from the
 * getInstance(context) of their managers. Each call is wrapped in its own MethodCollector marker
 * pair.
 */
package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.account.api.IBDAccount;
import com.bytedance.sdk.account.platform.api.IAccountSettingsService;

public class BDAccountDelegateInner {

    public static IBDAccount getAccount(Context context) {
        MethodCollector.i(30933);
        IBDAccount account = BDAccountManager.getInstance(context);
        MethodCollector.o(30933);
        return account;
    }
    public static IAccountSettingsService getAccountSettingsService(Context context) {
        MethodCollector.i(30934);
        IAccountSettingsService service = BDAccountSettingsManager.getInstance(context);
        MethodCollector.o(30934);
        return service;
    }
}
