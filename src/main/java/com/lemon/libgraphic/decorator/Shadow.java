/*
 * Creates a native shadow decorator and stores the handle that the inherited Decorator methods
 * operate on.
 */
package com.lemon.libgraphic.decorator;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Shadow extends Decorator {
    public Shadow() {
        MethodCollector.i(30076);
        mNativeHandle = nativeCreateShadow();
        MethodCollector.o(30076);
    }

    private native long nativeCreateShadow();
}
