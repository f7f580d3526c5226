/*
 * Creates a native decorator from a Scene, passing the Scene object itself to native code rather
 * than a handle, and stores the returned handle.
 */
package com.lemon.libgraphic.decorator;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.libgraphic.objective.Scene;

public class Scenery extends Decorator {
    public Scenery(Scene scene) {
        MethodCollector.i(30075);
        mNativeHandle = nativeCreateScenery(scene);
        MethodCollector.o(30075);
    }

    private native long nativeCreateScenery(Scene scene);
}
