/*
 * Declares the static native entry points behind VectorOfPointParam. Each instance operation takes
 * the vector's native handle first and the Java wrapper second; element arguments arrive as a
 * handle plus the PointParam object, and element results come back as raw handles for the caller
 * to wrap.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfPointParamModuleJNI {
    public static final native long VectorOfPointParam_capacity(long cPtr, VectorOfPointParam vectorOfPointParam);

    public static final native void VectorOfPointParam_clear(long cPtr, VectorOfPointParam vectorOfPointParam);

    /**
     * SWIG_0 appends and SWIG_1 takes an extra int index; VectorOfPointParam calls each one from
     * its matching doAdd overload.
     */
    public static final native void VectorOfPointParam_doAdd__SWIG_0(long cPtr, VectorOfPointParam vectorOfPointParam, long valueCPtr, PointParam pointParam);

    public static final native void VectorOfPointParam_doAdd__SWIG_1(long cPtr, VectorOfPointParam vectorOfPointParam, int i, long valueCPtr, PointParam pointParam);

    /**
     * Returns a raw long handle, not an object; the wrapper chooses the ownership flag when it
     * wraps it.
     */
    public static final native long VectorOfPointParam_doGet(long cPtr, VectorOfPointParam vectorOfPointParam, int i);

    public static final native long VectorOfPointParam_doRemove(long cPtr, VectorOfPointParam vectorOfPointParam, int i);

    public static final native void VectorOfPointParam_doRemoveRange(long cPtr, VectorOfPointParam vectorOfPointParam, int fromIndex, int toIndex);

    public static final native long VectorOfPointParam_doSet(long cPtr, VectorOfPointParam vectorOfPointParam, int i, long valueCPtr, PointParam pointParam);

    public static final native int VectorOfPointParam_doSize(long cPtr, VectorOfPointParam vectorOfPointParam);

    public static final native boolean VectorOfPointParam_isEmpty(long cPtr, VectorOfPointParam vectorOfPointParam);

    public static final native void VectorOfPointParam_reserve(long cPtr, VectorOfPointParam vectorOfPointParam, long capacity);

    /**
     * Takes only the handle; VectorOfPointParam.delete calls it only while it owns the vector.
     */
    public static final native void delete_VectorOfPointParam(long cPtr);

    /**
     * Constructor overloads: SWIG_0 takes nothing, SWIG_1 another vector's handle and wrapper,
     * SWIG_2 an int count and one PointParam value; each returns a long handle.
     */
    public static final native long new_VectorOfPointParam__SWIG_0();

    public static final native long new_VectorOfPointParam__SWIG_1(long otherCPtr, VectorOfPointParam other);

    public static final native long new_VectorOfPointParam__SWIG_2(int count, long valueCPtr, PointParam pointParam);
}
