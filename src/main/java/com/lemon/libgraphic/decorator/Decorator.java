/*
 * Wraps one native decorator object, addressed by the long mNativeHandle that each subclass sets
 * in its constructor, and forwards adjustment, chaining, transform, GL setup and teardown calls to
 * it. Every public method first checks the handle. Zero means destroyed or never created, so the
 * call is logged and dropped, and isSupported returns false. Decorators are linked through append,
 * which hands the next decorator's handle to native code. Destroy frees the native object and
 * zeroes the handle.
 */
package com.lemon.libgraphic.decorator;

import android.util.Log;

import com.draletro.beauty.filehook.LogTextFormatter;

/**
 * Subclasses must assign mNativeHandle in their constructor; if it is left at zero, every method
 * here logs and returns.
 */
public abstract class Decorator {

    private static final String TAG = Decorator.class.getSimpleName();

	protected long mNativeHandle;
	/**
	 * Holds the last value that adjust accepted; a call rejected on a destroyed decorator leaves
	 * it unchanged.
	 */
	protected float mProgress;
	protected Decorator mNext;

    // Error logging routed through the app's log formatter
    public static int logError(String tag, String message) {
        return Log.e(tag, LogTextFormatter.format(message));
    }

	public void adjust(float value) {
		if (mNativeHandle == 0) {
			logError(TAG, getClass().getSimpleName() + " adjust call on a destroyed object.");
			return;
		}
		mProgress = value;
		nativeAdjust(mNativeHandle, value);
	}

	public void append(Decorator decorator) {
		// mNext is assigned before the handle check, so it records the decorator even when this
		// one is destroyed and the native link is skipped.
		mNext = decorator;
		if (mNativeHandle == 0) {
			logError(TAG, getClass().getSimpleName() + " append call on a destroyed object.");
			return;
		}
		// A null decorator is sent as handle 0. A non-null one passes its own handle, which is
		// also 0 if it has been destroyed.
		if (null == decorator) {
			nativeAppend(mNativeHandle, 0);
		} else {
			nativeAppend(mNativeHandle, decorator.mNativeHandle);
		}
	}

	public void applyTransform(float[] matrix) {
		if (mNativeHandle == 0) {
			logError(TAG, getClass().getSimpleName() + " applyTransform call on a destroyed object.");
			return;
		}
		nativeApplyTransform(mNativeHandle, matrix);
	}

	public void destroy() {
		if (mNativeHandle == 0) {
			logError(TAG, getClass().getSimpleName() + " destroy call on a destroyed object.");
			return;
		}
		// Zeroing after the native free makes a repeat destroy log and return instead of freeing
		// the same handle twice.
		nativeDestroy(mNativeHandle);
		mNativeHandle = 0;
	}

	public void initGL() {
		if (mNativeHandle == 0) {
			logError(TAG, getClass().getSimpleName() + " initGL call on a destroyed object.");
			return;
		}
		nativeInitGL(mNativeHandle);
	}

    public boolean isSupported() {
        if (mNativeHandle == 0) {
            logError(TAG, getClass().getSimpleName() + " isSupported call on a destroyed object.");
            return false;
        }
        return nativeIsSupported(mNativeHandle);
    }

	public void outputTransform(float[] matrix) {
		if (mNativeHandle == 0) {
			logError(TAG, getClass().getSimpleName() + " outputTransform call on a destroyed object.");
			return;
		}
		nativeOutputTransform(mNativeHandle, matrix);
	}

	public void uninitGL() {
		if (mNativeHandle == 0) {
			logError(TAG, getClass().getSimpleName() + " uninitGL call on a destroyed object.");
			return;
		}
		nativeUninitGL(mNativeHandle);
	}

	private native void nativeAppend(long handle, long decorator);
	private native void nativeAdjust(long handle, float progress);
	private native void nativeDestroy(long handle);
	private native void nativeInitGL(long handle);
	private native boolean nativeIsSupported(long handle);
	private native void nativeUninitGL(long handle);
	private native void nativeApplyTransform(long handle, float[] matrix);
	private native void nativeOutputTransform(long handle, float[] matrix);
}
