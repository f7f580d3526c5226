/*
 * Stand-in for the analytics SDK's user profile helper: the callbacks of a user profile upload
 * (its success, its failure with an error code, and the retry task a retrying callback keeps).
 */
package com.ss.android.common.applog;

public class UserProfileHelper {

    public interface UserProfileCallback {
        void onSuccess();

        void onFail(int errorCode);
    }

    public interface UserProfileRetryCallback extends UserProfileCallback {
        void setRunnable(Runnable runnable);
    }
}
