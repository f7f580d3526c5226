/*
 * Declares the static native entry points that VectorOfColorCurvesPoint calls for its vector
 * storage. Apart from the constructors and delete, each method takes the vector's pointer followed
 * by its Java wrapper. Elements travel as a long pointer paired with the ColorCurvesPoint object.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfColorCurvesPointModuleJNI {
    public static final native long VectorOfColorCurvesPoint_capacity(long vectorPtr, VectorOfColorCurvesPoint vectorOfColorCurvesPoint);

    public static final native void VectorOfColorCurvesPoint_clear(long vectorPtr, VectorOfColorCurvesPoint vectorOfColorCurvesPoint);

    /**
     * Append form, used by appendNative. It has no index argument.
     */
    public static final native void VectorOfColorCurvesPoint_doAdd__SWIG_0(long vectorPtr, VectorOfColorCurvesPoint vectorOfColorCurvesPoint, long pointPtr, ColorCurvesPoint colorCurvesPoint);

    /**
     * Insert-at-index form, used by insertNative.
     */
    public static final native void VectorOfColorCurvesPoint_doAdd__SWIG_1(long vectorPtr, VectorOfColorCurvesPoint vectorOfColorCurvesPoint, int index, long pointPtr, ColorCurvesPoint colorCurvesPoint);

    /**
     * Returns an element pointer. The wrapper maps 0 to null and wraps any other value.
     */
    public static final native long VectorOfColorCurvesPoint_doGet(long vectorPtr, VectorOfColorCurvesPoint vectorOfColorCurvesPoint, int index);

    /**
     * Also returns a pointer that the wrapper converts the same way, for the removed element.
     */
    public static final native long VectorOfColorCurvesPoint_doRemove(long vectorPtr, VectorOfColorCurvesPoint vectorOfColorCurvesPoint, int index);

    public static final native void VectorOfColorCurvesPoint_doRemoveRange(long vectorPtr, VectorOfColorCurvesPoint vectorOfColorCurvesPoint, int fromIndex, int toIndex);

    /**
     * Takes the new element as pointer plus object and returns a pointer that setNative converts
     * like doGet's.
     */
    public static final native long VectorOfColorCurvesPoint_doSet(long vectorPtr, VectorOfColorCurvesPoint vectorOfColorCurvesPoint, int index, long pointPtr, ColorCurvesPoint colorCurvesPoint);

    public static final native int VectorOfColorCurvesPoint_doSize(long vectorPtr, VectorOfColorCurvesPoint vectorOfColorCurvesPoint);

    public static final native boolean VectorOfColorCurvesPoint_isEmpty(long vectorPtr, VectorOfColorCurvesPoint vectorOfColorCurvesPoint);

    public static final native void VectorOfColorCurvesPoint_reserve(long vectorPtr, VectorOfColorCurvesPoint vectorOfColorCurvesPoint, long count);

    /**
     * Called only from delete, and only when the wrapper owns the vector.
     */
    public static final native void delete_VectorOfColorCurvesPoint(long vectorPtr);

    /**
     * Used by the no-argument VectorOfColorCurvesPoint constructor, which takes ownership of the
     * result.
     */
    public static final native long new_VectorOfColorCurvesPoint__SWIG_0();

    public static final native long new_VectorOfColorCurvesPoint__SWIG_1(long otherPtr, VectorOfColorCurvesPoint vectorOfColorCurvesPoint);

    public static final native long new_VectorOfColorCurvesPoint__SWIG_2(int count, long pointPtr, ColorCurvesPoint colorCurvesPoint);
}
