/*
 * Supplies LoginTask objects built from a code, password and call prefix.
 */
package com.bytedance.sdk.account.api;

import com.bytedance.sdk.account.impl.LoginTask;

public interface IBDAccountAPI2 {
    LoginTask createLoginTask(String code, String password, String callPrefix);
}
