/*
 * Creates a native contrast decorator and stores the handle that the inherited Decorator methods
 * use.
 */
package com.lemon.libgraphic.decorator;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Contrast extends Decorator {
    public Contrast() {
        MethodCollector.i(30066);
        mNativeHandle = nativeCreateContrast();
        MethodCollector.o(30066);
    }

    private native long nativeCreateContrast();
}
