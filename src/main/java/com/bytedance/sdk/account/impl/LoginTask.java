package com.bytedance.sdk.account.impl;

/**
 * A sign-in to run: the code and password it signs in with and the prefix of the calls it makes.
 */
public class LoginTask {
    public final String code;
    public final String password;
    public final String callPrefix;

    public LoginTask(String code, String password, String callPrefix) {
        this.code = code;
        this.password = password;
        this.callPrefix = callPrefix;
    }
}
