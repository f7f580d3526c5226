/*
 * Creates a native fade decorator and stores the handle that the inherited Decorator methods
 * operate on.
 */
package com.lemon.libgraphic.decorator;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Fade extends Decorator {
    public Fade() {
        MethodCollector.i(30067);
        mNativeHandle = nativeCreateFade();
        MethodCollector.o(30067);
    }

    private native long nativeCreateFade();
}
