/*
 * Stand-in for the account SDK's settings service: no account server sends settings here, so
 * there is one service with none.
 */
package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.sdk.account.platform.api.IAccountSettingsService;

public class BDAccountSettingsManager implements IAccountSettingsService {
    private static final BDAccountSettingsManager INSTANCE = new BDAccountSettingsManager();

    public static IAccountSettingsService getInstance(Context context) {
        return INSTANCE;
    }
}
