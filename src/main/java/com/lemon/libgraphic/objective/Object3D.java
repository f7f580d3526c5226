/*
 * Wraps a native scene-graph node, addressed by mNativeHandle, and mirrors position, rotation,
 * scale, visibility, a transform matrix and a child list onto it. Each public method that reaches
 * native code first checks the handle. Zero means destroy has run, so the call is logged and
 * dropped, returning false or null where a value is expected. Children are kept twice: in the Java
 * list mChildren, which answers getChild and bounds-checks removal by index, and on the native
 * side, so adding and removing update both. Each MethodCollector.i call is matched by an o call
 * with the same number on every return path.
 */
package com.lemon.libgraphic.objective;

import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.filehook.LogTextFormatter;

import java.util.ArrayList;
import java.util.List;

public class Object3D {

    /**
     * Set once in the static block. Log messages also append getClass().getSimpleName(), so a Peek
     * instance logs under its own class name.
     */
    protected static final String TAG;
	/**
	 * Set by the constructor, or replaced by a subclass constructor, and zeroed by destroy; every
	 * native-backed method treats zero as destroyed.
	 */
	protected long mNativeHandle;
	/**
	 * Cached copy returned by getVisible; it starts true and changes only through setVisible on a
	 * live object.
	 */
	protected boolean mVisible;
	/**
	 * Java-side children, kept in step with the native children by addChild and removeChild;
	 * getChild and removeChild(int) check indices against this list.
	 */
	protected List<Object3D> mChildren;

    static {
        MethodCollector.i(30098);
        TAG = Object3D.class.getSimpleName();
        MethodCollector.o(30098);
    }

	public Object3D() {
        MethodCollector.i(30080);
        mChildren = new ArrayList<>();
		// Subclasses such as Peek run this first and then overwrite the handle with their own
		// native object.
		mNativeHandle = nativeCreateObject3D();
		mVisible = true;
        MethodCollector.o(30080);
	}

    // Error logging routed through the app's log formatter
    public static int logError(String tag, String message) {
        MethodCollector.i(30082);
        int result = Log.e(tag, LogTextFormatter.format(message));
        MethodCollector.o(30082);
        return result;
    }

	public void setPosition(float x, float y, float z) {
        MethodCollector.i(30081);
        if (mNativeHandle == 0) {
			logError(TAG, getClass().getSimpleName() + " setPosition call on a destroyed object.");
            MethodCollector.o(30081);
			return;
		}
		// setPosition, setRotation and setScale all pass Float.MAX_VALUE as the fourth argument w.
		nativeSetPosition(mNativeHandle, x, y, z, Float.MAX_VALUE);
        MethodCollector.o(30081);
	}

	public void getPosition(float[] dst) {
        MethodCollector.i(30083);
        if (mNativeHandle == 0) {
            logError(TAG, getClass().getSimpleName() + " getPosition call on a destroyed object.");
            MethodCollector.o(30083);
            return;
        }
        // dst needs at least three slots, so null or a float[2] is logged and left untouched; a
        // longer array is passed whole to native code.
        if (dst == null || dst.length < 3) {
            logError(TAG, getClass().getSimpleName() + " getPosition argument illegal.");
            MethodCollector.o(30083);
            return;
        }
		nativeGetPosition(mNativeHandle, dst);
        MethodCollector.o(30083);
	}

	public void setRotation(float x, float y, float z) {
        MethodCollector.i(30084);
		if (mNativeHandle == 0) {
			logError(TAG, getClass().getSimpleName() + " setRotation call on a destroyed object.");
            MethodCollector.o(30084);
			return;
		}
		nativeSetRotation(mNativeHandle, x, y, z, Float.MAX_VALUE);
        MethodCollector.o(30084);
	}

	public void getRotation(float[] dst) {
        MethodCollector.i(30085);
        if (mNativeHandle == 0) {
            logError(TAG, getClass().getSimpleName() + " getRotation call on a destroyed object.");
            MethodCollector.o(30085);
            return;
        }
        if (dst == null || dst.length < 3) {
            logError(TAG, getClass().getSimpleName() + " getRotation argument illegal.");
            MethodCollector.o(30085);
            return;
        }
        nativeGetRotation(mNativeHandle, dst);
        MethodCollector.o(30085);
	}

	public void setScale(float x, float y, float z) {
        MethodCollector.i(30086);
        if (mNativeHandle == 0) {
            logError(TAG, getClass().getSimpleName() + " setScale call on a destroyed object.");
            MethodCollector.o(30086);
            return;
        }
		nativeSetScale(mNativeHandle, x, y, z, Float.MAX_VALUE);
        MethodCollector.o(30086);
	}

	public void getScale(float[] dst) {
        MethodCollector.i(30087);
        if (mNativeHandle == 0) {
            logError(TAG, getClass().getSimpleName() + " getScale call on a destroyed object.");
            MethodCollector.o(30087);
            return;
        }
        if (dst == null || dst.length < 3) {
            logError(TAG, getClass().getSimpleName() + " getScale argument illegal.");
            MethodCollector.o(30087);
            return;
        }
        nativeGetScale(mNativeHandle, dst);
        MethodCollector.o(30087);
	}

	public boolean addChild(Object3D child) {
        MethodCollector.i(30088);
        // child must not be null, because its handle is read here, and both parent and child must
        // still be live.
        if (mNativeHandle == 0 || child.mNativeHandle == 0) {
            logError(TAG, getClass().getSimpleName() + " addChild call on a destroyed object.");
            MethodCollector.o(30088);
            return false;
        }
        // The Java list is updated before the native side. ArrayList.add always returns true, so
        // the result only reports that the checks passed, and adding the same child twice stores
        // it twice.
        boolean added = mChildren.add(child);
        nativeAddChild(mNativeHandle, child.mNativeHandle);
        MethodCollector.o(30088);
        return added;
	}

	public boolean removeChild(Object3D child) {
        MethodCollector.i(30089);
        if (mNativeHandle == 0 || child.mNativeHandle == 0) {
            logError(TAG, getClass().getSimpleName() + " removeChild call on a destroyed object.");
            MethodCollector.o(30089);
            return false;
        }
        // remove(Object) drops the first equal entry and returns false when the child is absent,
        // but nativeRemoveChild is still called with the child's handle either way.
        boolean removed = mChildren.remove(child);
        nativeRemoveChild(mNativeHandle, child.mNativeHandle);
        MethodCollector.o(30089);
        return removed;
	}

	public Object3D removeChild(int index) {
        MethodCollector.i(30090);
        if (mNativeHandle == 0) {
            logError(TAG, getClass().getSimpleName() + " removeChild call on a destroyed object.");
            MethodCollector.o(30090);
            return null;
        }
        // Bounds come from the Java list. For example, with three children, index 3 or -1 is
        // rejected and null is returned.
        if (index < 0 || index >= mChildren.size()) {
            logError(TAG, getClass().getSimpleName() + " removeChild argument crossing.");
            MethodCollector.o(30090);
            return null;
        }
        Object3D removed = mChildren.remove(index);
        // Because index is an int, this selects the nativeRemoveChild(long, int) overload, so
        // native code removes by position. It runs after the Java removal, so both sides must hold
        // their children in the same order.
        nativeRemoveChild(mNativeHandle, index);
        MethodCollector.o(30090);
        return removed;
	}

	public Object3D getChild(int index) {
        MethodCollector.i(30091);
        if (mNativeHandle == 0) {
            logError(TAG, getClass().getSimpleName() + " getChild call on a destroyed object.");
            MethodCollector.o(30091);
            return null;
        }
        if (index < 0 || index >= mChildren.size()) {
            logError(TAG, getClass().getSimpleName() + " getChild argument crossing.");
            MethodCollector.o(30091);
            return null;
        }
        // Served from the Java list only; no native call is made.
        Object3D child = mChildren.get(index);
        MethodCollector.o(30091);
        return child;
	}

	public void init() {
        MethodCollector.i(30092);
        if (mNativeHandle == 0) {
            logError(TAG, getClass().getSimpleName() + " init call on a destroyed object.");
            MethodCollector.o(30092);
            return;
        }
        nativeInit(mNativeHandle);
        MethodCollector.o(30092);
	}

	public void uninit() {
        MethodCollector.i(30093);
        if (mNativeHandle == 0) {
            logError(TAG, getClass().getSimpleName() + " uninit call on a destroyed object.");
            MethodCollector.o(30093);
            return;
        }
        nativeUninit(mNativeHandle);
        MethodCollector.o(30093);
	}

	public void surfaceResize(int width, int height) {
        MethodCollector.i(30094);
        if (mNativeHandle == 0) {
            logError(TAG, getClass().getSimpleName() + " surfaceResize call on a destroyed object.");
            MethodCollector.o(30094);
            return;
        }
		nativeSurfaceResize(mNativeHandle, width, height);
        MethodCollector.o(30094);
	}

	public void setVisible(boolean visible) {
        MethodCollector.i(30095);
        if (mNativeHandle == 0) {
            logError(TAG, getClass().getSimpleName() + " setVisible call on a destroyed object.");
            MethodCollector.o(30095);
            return;
        }
        mVisible = visible;
		// mVisible is updated only while the native handle is live.
		nativeSetVisible(mNativeHandle, visible);
        MethodCollector.o(30095);
	}

	public boolean getVisible() {
		// Reads the cached flag with no handle check, so after destroy it still returns the last
		// value that was set.
		return mVisible;
	}
	public void destroy() {
        MethodCollector.i(30096);
        if (mNativeHandle == 0) {
            logError(TAG, getClass().getSimpleName() + " destroy call on a destroyed object.");
            MethodCollector.o(30096);
            return;
        }
        nativeDestroy(mNativeHandle);
        // With the handle zeroed, every later call, including a second destroy, logs and returns
        // instead of passing a freed handle to native code.
        mNativeHandle = 0;
        MethodCollector.o(30096);
	}

	public void applyMatrix(float[] matrix) {
        MethodCollector.i(30097);
        if (mNativeHandle == 0) {
            logError(TAG, getClass().getSimpleName() + " applyMatrix call on destroyed object.");
            MethodCollector.o(30097);
            return;
        }
        // The matrix array goes to native code as it is; its expected layout is defined on the
        // native side.
        nativeApplyMatrix(mNativeHandle, matrix);
        MethodCollector.o(30097);
	}

	private native long nativeCreateObject3D();
	private native void nativeAddChild(long handle, long child);
	private native void nativeDestroy(long handle);
	private native void nativeGetRotation(long handle, float[] rotation);
	private native void nativeGetPosition(long handle, float[] position);
	private native void nativeGetScale(long handle, float[] scale);
	private native void nativeInit(long handle);
	private native void nativeRemoveChild(long handle, long child);
	private native void nativeRemoveChild(long handle, int index);
	private native void nativeSetPosition(long handle, float x, float y, float z, float w);
	private native void nativeSetRotation(long handle, float x, float y, float z, float w);
	private native void nativeSetScale(long handle, float x, float y, float z, float w);
	private native void nativeUninit(long handle);
	private native void nativeSurfaceResize(long handle, int width, int height);
	private native void nativeSetVisible(long handle, boolean visible);
	private native void nativeApplyMatrix(long handle, float[] matrix);
}
