/*
 * Stand-in for the Horae component scheduler's listener: the callbacks of a start.
 */
package com.bytedance.platform.horae;

public interface HoraeListener {
    void onInitialSuccessOccur();

    void onAsyncDispatchComponents(String components, int id, long duration);

    void onAsyncStart(int ret);

    void onExceptionOccur(Throwable e);
}
