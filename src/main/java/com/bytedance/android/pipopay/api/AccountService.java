package com.bytedance.android.pipopay.api;

/**
 * Tells the pay SDK who is signed in, so a pay is not finished for another user.
 */
public interface AccountService {
    String getCurrentUserId();
}
