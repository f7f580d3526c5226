/*
 * Declares the static native entry points behind VectorOfColorCurvesPointParam. Each one takes the
 * vector's raw pointer as a long together with the Java wrapper itself, and element arguments
 * arrive as a pointer plus their wrapper object. These calls resolve only after the matching
 * native library is loaded; otherwise the JVM throws UnsatisfiedLinkError.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfColorCurvesPointParamModuleJNI {
    public static final native long VectorOfColorCurvesPointParam_capacity(long cPtr, VectorOfColorCurvesPointParam vectorOfColorCurvesPointParam);

    public static final native void VectorOfColorCurvesPointParam_clear(long cPtr, VectorOfColorCurvesPointParam vectorOfColorCurvesPointParam);

    /**
     * Variant _SWIG_0 appends at the end, while _SWIG_1 below inserts at a given index.
     */
    public static final native void VectorOfColorCurvesPointParam_doAdd__SWIG_0(long cPtr, VectorOfColorCurvesPointParam vectorOfColorCurvesPointParam, long elementPtr, ColorCurvesPointParam colorCurvesPointParam);

    public static final native void VectorOfColorCurvesPointParam_doAdd__SWIG_1(long cPtr, VectorOfColorCurvesPointParam vectorOfColorCurvesPointParam, int index, long elementPtr, ColorCurvesPointParam colorCurvesPointParam);

    /**
     * doGet, doRemove and doSet return a native element pointer as a long, which the Java side
     * wraps in a new ColorCurvesPointParam.
     */
    public static final native long VectorOfColorCurvesPointParam_doGet(long cPtr, VectorOfColorCurvesPointParam vectorOfColorCurvesPointParam, int index);

    public static final native long VectorOfColorCurvesPointParam_doRemove(long cPtr, VectorOfColorCurvesPointParam vectorOfColorCurvesPointParam, int index);

    public static final native void VectorOfColorCurvesPointParam_doRemoveRange(long cPtr, VectorOfColorCurvesPointParam vectorOfColorCurvesPointParam, int fromIndex, int toIndex);

    public static final native long VectorOfColorCurvesPointParam_doSet(long cPtr, VectorOfColorCurvesPointParam vectorOfColorCurvesPointParam, int index, long elementPtr, ColorCurvesPointParam colorCurvesPointParam);

    public static final native int VectorOfColorCurvesPointParam_doSize(long cPtr, VectorOfColorCurvesPointParam vectorOfColorCurvesPointParam);

    public static final native boolean VectorOfColorCurvesPointParam_isEmpty(long cPtr, VectorOfColorCurvesPointParam vectorOfColorCurvesPointParam);

    public static final native void VectorOfColorCurvesPointParam_reserve(long cPtr, VectorOfColorCurvesPointParam vectorOfColorCurvesPointParam, long capacity);

    /**
     * Takes only the pointer; VectorOfColorCurvesPointParam.delete calls it at most once per owned
     * vector.
     */
    public static final native void delete_VectorOfColorCurvesPointParam(long cPtr);

    /**
     * Returns the pointer that the public no-argument VectorOfColorCurvesPointParam constructor
     * adopts with ownership.
     */
    public static final native long new_VectorOfColorCurvesPointParam__SWIG_0();

    public static final native long new_VectorOfColorCurvesPointParam__SWIG_1(long otherPtr, VectorOfColorCurvesPointParam vectorOfColorCurvesPointParam);

    public static final native long new_VectorOfColorCurvesPointParam__SWIG_2(int count, long elementPtr, ColorCurvesPointParam colorCurvesPointParam);
}
