/*
 * Creates a native brightness decorator and stores its handle; all other behavior comes from
 * Decorator.
 */
package com.lemon.libgraphic.decorator;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Brightness extends Decorator {
    public Brightness() {
        MethodCollector.i(30064);
        mNativeHandle = nativeCreateBrightness();
        MethodCollector.o(30064);
    }

    private native long nativeCreateBrightness();
}
