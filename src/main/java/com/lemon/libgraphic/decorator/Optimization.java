/*
 * Creates a native optimization decorator, passing the constructor's level unchanged, and stores
 * the handle for the inherited Decorator methods.
 */
package com.lemon.libgraphic.decorator;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Optimization extends Decorator {
    public Optimization(int level) {
        MethodCollector.i(30073);
        mNativeHandle = nativeCreateOptimization(level);
        MethodCollector.o(30073);
    }

    private native long nativeCreateOptimization(int level);
}
