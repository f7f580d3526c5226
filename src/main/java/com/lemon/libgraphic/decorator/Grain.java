/*
 * Creates a native grain decorator and stores the handle that the inherited Decorator methods
 * operate on.
 */
package com.lemon.libgraphic.decorator;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Grain extends Decorator {
    public Grain() {
        MethodCollector.i(30068);
        mNativeHandle = nativeCreateGrain();
        MethodCollector.o(30068);
    }

    private native long nativeCreateGrain();
}
