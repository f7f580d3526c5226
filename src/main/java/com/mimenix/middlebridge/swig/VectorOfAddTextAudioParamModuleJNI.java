/*
 * Declares the static native entry points that VectorOfAddTextAudioParam calls; each is bound at
 * run time to a function in a loaded native library, and calling one earlier throws
 * UnsatisfiedLinkError. Every operation on an existing vector takes the vector's raw address as
 * the first long argument, followed by its Java wrapper. Element arguments likewise come as an
 * address plus a wrapper. Methods returning long hand back native addresses that the caller wraps
 * in a Java object.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfAddTextAudioParamModuleJNI {
    public static final native long VectorOfAddTextAudioParam_capacity(long j, VectorOfAddTextAudioParam vectorOfAddTextAudioParam);

    public static final native void VectorOfAddTextAudioParam_clear(long j, VectorOfAddTextAudioParam vectorOfAddTextAudioParam);

    /**
     * The two doAdd overloads differ only by the int index. The wrapper appends with __SWIG_0 and
     * inserts at a position with __SWIG_1.
     */
    public static final native void VectorOfAddTextAudioParam_doAdd__SWIG_0(long j, VectorOfAddTextAudioParam vectorOfAddTextAudioParam, long j2, AddTextAudioParam addTextAudioParam);

    public static final native void VectorOfAddTextAudioParam_doAdd__SWIG_1(long j, VectorOfAddTextAudioParam vectorOfAddTextAudioParam, int i, long j2, AddTextAudioParam addTextAudioParam);

    public static final native long VectorOfAddTextAudioParam_doGet(long j, VectorOfAddTextAudioParam vectorOfAddTextAudioParam, int i);

    public static final native long VectorOfAddTextAudioParam_doRemove(long j, VectorOfAddTextAudioParam vectorOfAddTextAudioParam, int i);

    public static final native void VectorOfAddTextAudioParam_doRemoveRange(long j, VectorOfAddTextAudioParam vectorOfAddTextAudioParam, int i, int i2);

    public static final native long VectorOfAddTextAudioParam_doSet(long j, VectorOfAddTextAudioParam vectorOfAddTextAudioParam, int i, long j2, AddTextAudioParam addTextAudioParam);

    public static final native int VectorOfAddTextAudioParam_doSize(long j, VectorOfAddTextAudioParam vectorOfAddTextAudioParam);

    public static final native boolean VectorOfAddTextAudioParam_isEmpty(long j, VectorOfAddTextAudioParam vectorOfAddTextAudioParam);

    public static final native void VectorOfAddTextAudioParam_reserve(long j, VectorOfAddTextAudioParam vectorOfAddTextAudioParam, long j2);

    /**
     * Takes only the address. The wrapper calls it from delete at most once per owned vector.
     */
    public static final native void delete_VectorOfAddTextAudioParam(long j);

    /**
     * Returns the address of a new empty vector, which the wrapper's public constructor takes
     * ownership of.
     */
    public static final native long new_VectorOfAddTextAudioParam__SWIG_0();

    public static final native long new_VectorOfAddTextAudioParam__SWIG_1(long j, VectorOfAddTextAudioParam vectorOfAddTextAudioParam);

    public static final native long new_VectorOfAddTextAudioParam__SWIG_2(int i, long j, AddTextAudioParam addTextAudioParam);
}
