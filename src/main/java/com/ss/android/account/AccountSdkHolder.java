/*
 * Lazily creates one process-wide holder for an AccountInitializer and forwards init to it with
 * the host application's context, so setClient must run before init.
 */
package com.ss.android.account;

import com.ss.android.account.initializer.AccountInitializer;

public class AccountSdkHolder {
    private static volatile AccountSdkHolder instance;
    private AccountInitializer client;

    private AccountSdkHolder() {
    }

    /**
     * Double-checked locking on the class; the volatile field makes the fully built instance
     * visible to threads that skip the lock.
     */
    public static AccountSdkHolder getInstance() {
        if (instance == null) {
            synchronized (AccountSdkHolder.class) {
                if (instance == null) {
                    instance = new AccountSdkHolder();
                }
            }
        }
        return instance;
    }

    void setClient(AccountInitializer client) {
        this.client = client;
    }

    public boolean init() {
        // No null check here, unlike AccountServiceHolder.
        return this.client.init(AccountHost.getHost().getApplicationContext());
    }
}
