package com.bytedance.sdk.account.api;

/**
 * The account state of this app: whether a user is logged in, who, and who hears of changes.
 */
public interface IBDAccount {
    boolean isLogin();

    long getUserId();

    String getSessionKey();

    void addListener(BDAccountEventListener listener);

    void removeListener(BDAccountEventListener listener);

    void notifyEvent(BDAccountEvent event);

    /** Stores the email now bound to the logged-in account. */
    void updateEmail(String email);
}
