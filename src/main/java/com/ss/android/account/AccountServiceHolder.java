/*
 * Lazily creates one process-wide holder for an AccountLoginProvider, which getProvider exposes
 * and init forwards to with the host application's context.
 */
package com.ss.android.account;

import com.ss.android.account.provider.AccountLoginProvider;

public class AccountServiceHolder {
    private static volatile AccountServiceHolder instance;
    private AccountLoginProvider provider;

    private AccountServiceHolder() {
    }

    /**
     * Double-checked locking; the volatile field keeps a half-built instance from being seen
     * outside the lock.
     */
    public static AccountServiceHolder getInstance() {
        if (instance == null) {
            synchronized (AccountServiceHolder.class) {
                if (instance == null) {
                    instance = new AccountServiceHolder();
                }
            }
        }
        return instance;
    }

    void setProvider(AccountLoginProvider provider) {
        this.provider = provider;
    }

    public AccountLoginProvider getProvider() {
        return provider;
    }

    public boolean init() {
        // Until setProvider has run, init reports false instead of calling through.
        if (provider != null) {
            return provider.init(AccountHost.getHost().getApplicationContext());
        }
        return false;
    }
}
