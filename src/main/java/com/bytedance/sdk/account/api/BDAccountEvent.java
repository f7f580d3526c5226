package com.bytedance.sdk.account.api;

/**
 * An account state change: type 0 login, 1 logout, 2 session expired, others a refresh; success
 * tells whether a login went through.
 */
public class BDAccountEvent {
    public int type;
    public boolean success = true;

    public BDAccountEvent(int type) {
        this.type = type;
    }
}
