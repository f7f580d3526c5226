package com.bytedance.sdk.account.api;

/**
 * Hears of account state changes.
 */
public interface BDAccountEventListener {
    void onAccountEvent(BDAccountEvent event);
}
