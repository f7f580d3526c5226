/*
 * Creates a native color temperature decorator in the constructor and stores its handle for the
 * inherited Decorator methods.
 */
package com.lemon.libgraphic.decorator;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ColorTemperature extends Decorator {
    public ColorTemperature() {
        MethodCollector.i(30065);
        mNativeHandle = nativeCreateColorTemperature();
        MethodCollector.o(30065);
    }

    private native long nativeCreateColorTemperature();
}
