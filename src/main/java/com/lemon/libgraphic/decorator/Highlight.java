/*
 * Creates a native highlight decorator and stores the handle that the inherited Decorator methods
 * operate on.
 */
package com.lemon.libgraphic.decorator;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Highlight extends Decorator {
    public Highlight() {
        MethodCollector.i(30069);
        mNativeHandle = nativeCreateHighlight();
        MethodCollector.o(30069);
    }

    private native long nativeCreateHighlight();
}
