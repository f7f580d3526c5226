/*
 * Creates a native saturation decorator and stores the handle that the inherited Decorator methods
 * operate on.
 */
package com.lemon.libgraphic.decorator;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Saturation extends Decorator {
    public Saturation() {
        MethodCollector.i(30074);
        mNativeHandle = nativeCreateSaturation();
        MethodCollector.o(30074);
    }

    private native long nativeCreateSaturation();
}
