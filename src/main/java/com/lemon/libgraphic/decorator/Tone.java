/*
 * Creates a native tone decorator and stores the handle that the inherited Decorator methods
 * operate on.
 */
package com.lemon.libgraphic.decorator;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Tone extends Decorator {
    public Tone() {
        MethodCollector.i(30079);
        mNativeHandle = nativeCreateTone();
        MethodCollector.o(30079);
    }

    private native long nativeCreateTone();
}
