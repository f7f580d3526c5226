/*
 * Object3D subclass backed by a native peek object that is built from a Picture's handle. The
 * width and height are kept in Java, so the getters need no native call.
 */
package com.lemon.libgraphic.objective;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Peek extends Object3D{
	private int mWidth;
	private int mHeight;

	public Peek(Picture picture, int width, int height) {
        MethodCollector.i(30099);
        // The implicit Object3D constructor has already run, creating mChildren and a handle from
        // nativeCreateObject3D; that handle is replaced here.
        mNativeHandle = nativeCreatePeek(picture.mNativeHandle, width, height);
		mWidth = width;
		mHeight = height;
        MethodCollector.o(30099);
	}

	public void aim(float normalCenterX, float normalCenterY) {
        MethodCollector.i(30100);
        nativeAim(mNativeHandle, normalCenterX, normalCenterY);
        MethodCollector.o(30100);
    }

    public int getHeight() {
		return mHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	private native long nativeCreatePeek(long picture, int width, int height);
	private native void nativeAim(long handle, float centerX, float centerY);
}
