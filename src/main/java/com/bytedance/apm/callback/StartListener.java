/*
 * Listener with separate callbacks for readiness and for completion of start.
 */
package com.bytedance.apm.callback;

public interface StartListener {
    void onReady();

    void onStartComplete();
}
