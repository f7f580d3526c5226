package com.lemon.libgraphic.decorator;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Spotless extends Decorator {
    public Spotless() {
        MethodCollector.i(30078);
        // Sets the handle that the inherited Decorator methods guard on.
        mNativeHandle = nativeCreateSpotless();
        MethodCollector.o(30078);
    }

    private native long nativeCreateSpotless();
}
