/*
 * Loads the audioeffect native library when the class loads, and declares a native call that takes
 * a float array and returns a float.
 */
package com.alroren.audiosdk;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AutoVolume {
    static {
        MethodCollector.i(58980);
        System.loadLibrary("audioeffect");
        MethodCollector.o(58980);
    }

    private static native float Native_GetAutoVolume(float[] samples);
}
