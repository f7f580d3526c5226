/*
 * Declares the static native entry points that VectorOfAdjustSingleParam calls; each is bound at
 * run time to a function in a loaded native library, and calling one earlier throws
 * UnsatisfiedLinkError. Every operation on an existing vector takes the vector's raw address as
 * the first long argument, followed by its Java wrapper. Element arguments likewise come as an
 * address plus a wrapper. Methods returning long hand back native addresses that the caller wraps
 * in a Java object.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfAdjustSingleParamModuleJNI {
    public static final native long VectorOfAdjustSingleParam_capacity(long j, VectorOfAdjustSingleParam vectorOfAdjustSingleParam);

    public static final native void VectorOfAdjustSingleParam_clear(long j, VectorOfAdjustSingleParam vectorOfAdjustSingleParam);

    /**
     * The two doAdd overloads differ only by the int index. The wrapper appends with __SWIG_0 and
     * inserts at a position with __SWIG_1.
     */
    public static final native void VectorOfAdjustSingleParam_doAdd__SWIG_0(long j, VectorOfAdjustSingleParam vectorOfAdjustSingleParam, long j2, AdjustSingleParam adjustSingleParam);

    public static final native void VectorOfAdjustSingleParam_doAdd__SWIG_1(long j, VectorOfAdjustSingleParam vectorOfAdjustSingleParam, int i, long j2, AdjustSingleParam adjustSingleParam);

    public static final native long VectorOfAdjustSingleParam_doGet(long j, VectorOfAdjustSingleParam vectorOfAdjustSingleParam, int i);

    public static final native long VectorOfAdjustSingleParam_doRemove(long j, VectorOfAdjustSingleParam vectorOfAdjustSingleParam, int i);

    public static final native void VectorOfAdjustSingleParam_doRemoveRange(long j, VectorOfAdjustSingleParam vectorOfAdjustSingleParam, int i, int i2);

    public static final native long VectorOfAdjustSingleParam_doSet(long j, VectorOfAdjustSingleParam vectorOfAdjustSingleParam, int i, long j2, AdjustSingleParam adjustSingleParam);

    public static final native int VectorOfAdjustSingleParam_doSize(long j, VectorOfAdjustSingleParam vectorOfAdjustSingleParam);

    public static final native boolean VectorOfAdjustSingleParam_isEmpty(long j, VectorOfAdjustSingleParam vectorOfAdjustSingleParam);

    public static final native void VectorOfAdjustSingleParam_reserve(long j, VectorOfAdjustSingleParam vectorOfAdjustSingleParam, long j2);

    /**
     * Takes only the address. The wrapper calls it from delete at most once per owned vector.
     */
    public static final native void delete_VectorOfAdjustSingleParam(long j);

    /**
     * Returns the address of a new empty vector, which the wrapper's public constructor takes
     * ownership of.
     */
    public static final native long new_VectorOfAdjustSingleParam__SWIG_0();

    public static final native long new_VectorOfAdjustSingleParam__SWIG_1(long j, VectorOfAdjustSingleParam vectorOfAdjustSingleParam);

    public static final native long new_VectorOfAdjustSingleParam__SWIG_2(int i, long j, AdjustSingleParam adjustSingleParam);
}
