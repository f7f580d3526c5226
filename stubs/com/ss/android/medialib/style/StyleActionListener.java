/*
 * Stand-in for the style engine's result callback.
 */
package com.ss.android.medialib.style;

public interface StyleActionListener {
    void onActionSuccess();

    void onActionFailed(int ret);
}
