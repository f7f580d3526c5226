/*
 * Reports an action's outcome as a success flag and message, or its dismissal.
 */
package com.bytedance.notification.callback;

public interface ActionCallback {
    void onFinish(boolean success, String msg);

    void onDismiss();
}
