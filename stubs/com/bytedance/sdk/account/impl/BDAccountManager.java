/*
 * Stand-in for the account SDK's account manager: hands out the sign-in stand-in's account
 * (BDAccountDelegate.cn), on which no one is ever logged in.
 */
package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.sdk.account.api.IBDAccount;

public class BDAccountManager {
    public static IBDAccount getInstance(Context context) {
        return BDAccountDelegate.cn(context);
    }
}
