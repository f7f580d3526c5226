/*
 * Creates a native sharpen decorator and stores the handle that the inherited Decorator methods
 * operate on.
 */
package com.lemon.libgraphic.decorator;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Sharpen extends Decorator {
    public Sharpen() {
        MethodCollector.i(30077);
        mNativeHandle = nativeCreateSharpen();
        MethodCollector.o(30077);
    }

    private native long nativeCreateSharpen();
}
