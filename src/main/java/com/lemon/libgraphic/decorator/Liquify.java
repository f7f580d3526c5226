/*
 * Creates a native liquify decorator sized by width and height, then forwards added paths and
 * goBack requests to that native object by handle.
 */
package com.lemon.libgraphic.decorator;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Liquify extends Decorator {
    public Liquify(float width, float height) {
        MethodCollector.i(30070);
        mNativeHandle = nativeCreateLiquify(width, height);
        MethodCollector.o(30070);
    }

    /**
     * All six coordinates and the radius go to native code unchanged, together with this
     * decorator's handle.
     */
    public void addPath(float sx, float sy, float ex, float ey, float centerX, float centerY, float radius) {
		MethodCollector.i(30071);
		nativeAddPath(mNativeHandle, sx, sy, ex, ey, centerX, centerY, radius);
		MethodCollector.o(30071);
	}

	/**
	 * Only the handle is passed; whatever state goBack changes lives entirely on the native side.
	 */
	public void goBack() {
		MethodCollector.i(30072);
		nativeGoBack(mNativeHandle);
		MethodCollector.o(30072);
	}

    private native long nativeCreateLiquify(float width, float height);
    private native void nativeAddPath(
    		long handle,
    		float sx, float sy,
    		float ex, float ey,
    		float centerX, float centerY,
    		float radius);
    private native void nativeGoBack(long handle);
}
