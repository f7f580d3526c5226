package com.ss.android.account.model2;

/**
 * A third-party platform bound to the account: its name and whether the user is signed in on it.
 */
public class BDAccountPlatformEntity {
    public String mName;
    public boolean mLogin;

    public BDAccountPlatformEntity(String name) {
        this.mName = name;
    }
}
