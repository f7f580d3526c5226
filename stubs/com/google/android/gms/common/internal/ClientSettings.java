/*
 * Stand-in for Play services' ClientSettings (play-services-base, which can't come in beside the
 * tree's own same-named sign-in classes): what a client is built for - the account, the app it
 * acts for, its sign-in options and its session id.
 */
package com.google.android.gms.common.internal;

import android.accounts.Account;

import com.google.android.gms.signin.SignInOptions;

public final class ClientSettings {
    private static final Account DEFAULT_ACCOUNT = new Account("<<default account>>", "com.google");

    private final Account account;
    private final String realClientPackageName;
    private final String realClientClassName;
    private final SignInOptions signInOptions;
    private final Integer clientSessionId;

    public ClientSettings(Account account, String realClientPackageName, String realClientClassName,
            SignInOptions signInOptions, Integer clientSessionId) {
        this.account = account;
        this.realClientPackageName = realClientPackageName;
        this.realClientClassName = realClientClassName;
        this.signInOptions = signInOptions;
        this.clientSessionId = clientSessionId;
    }

    /** The account asked for, or null for none. */
    public Account getAccount() {
        return account;
    }

    /** The account asked for, else the placeholder that stands for the default account. */
    public Account getAccountOrDefault() {
        return account != null ? account : DEFAULT_ACCOUNT;
    }

    public String getRealClientPackageName() {
        return realClientPackageName;
    }

    public String getRealClientClassName() {
        return realClientClassName;
    }

    public SignInOptions getSignInOptions() {
        return signInOptions;
    }

    public Integer getClientSessionId() {
        return clientSessionId;
    }
}
