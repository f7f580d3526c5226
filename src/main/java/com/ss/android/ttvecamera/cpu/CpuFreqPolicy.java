/*
 * Contract for initialising, raising and later restoring CPU frequency limits.
 */
package com.ss.android.ttvecamera.cpu;

import android.content.Context;

public interface CpuFreqPolicy {
    void init(Context context);
    void setCpuLevel(int level);
    void restoreCpuFreq();
}
