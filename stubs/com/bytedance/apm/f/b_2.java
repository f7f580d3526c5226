/*
 * Stand-in for the APM SDK's start listener.
 */
package com.bytedance.apm.f;

public interface b_2 {
    void onStartComplete();

    void onReady();
}
