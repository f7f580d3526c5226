/*
 * Callback that receives a single message string.
 */
package com.bytedance.apm.callback;

public interface MessageCallback {
    void onMessage(String message);
}
