/*
 * Declares the static native entry points that VectorOfAnimMaterialParam calls; each is bound at
 * run time to a function in a loaded native library, and calling one earlier throws
 * UnsatisfiedLinkError. Every operation on an existing vector takes the vector's raw address as
 * the first long argument, followed by its Java wrapper. Element arguments likewise come as an
 * address plus a wrapper. Methods returning long hand back native addresses that the caller wraps
 * in a Java object.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfAnimMaterialParamModuleJNI {
    public static final native long VectorOfAnimMaterialParam_capacity(long j, VectorOfAnimMaterialParam vectorOfAnimMaterialParam);

    public static final native void VectorOfAnimMaterialParam_clear(long j, VectorOfAnimMaterialParam vectorOfAnimMaterialParam);

    /**
     * The two doAdd overloads differ only by the int index. The wrapper appends with __SWIG_0 and
     * inserts at a position with __SWIG_1.
     */
    public static final native void VectorOfAnimMaterialParam_doAdd__SWIG_0(long j, VectorOfAnimMaterialParam vectorOfAnimMaterialParam, long j2, AnimMaterialParam animMaterialParam);

    public static final native void VectorOfAnimMaterialParam_doAdd__SWIG_1(long j, VectorOfAnimMaterialParam vectorOfAnimMaterialParam, int i, long j2, AnimMaterialParam animMaterialParam);

    public static final native long VectorOfAnimMaterialParam_doGet(long j, VectorOfAnimMaterialParam vectorOfAnimMaterialParam, int i);

    public static final native long VectorOfAnimMaterialParam_doRemove(long j, VectorOfAnimMaterialParam vectorOfAnimMaterialParam, int i);

    public static final native void VectorOfAnimMaterialParam_doRemoveRange(long j, VectorOfAnimMaterialParam vectorOfAnimMaterialParam, int i, int i2);

    public static final native long VectorOfAnimMaterialParam_doSet(long j, VectorOfAnimMaterialParam vectorOfAnimMaterialParam, int i, long j2, AnimMaterialParam animMaterialParam);

    public static final native int VectorOfAnimMaterialParam_doSize(long j, VectorOfAnimMaterialParam vectorOfAnimMaterialParam);

    public static final native boolean VectorOfAnimMaterialParam_isEmpty(long j, VectorOfAnimMaterialParam vectorOfAnimMaterialParam);

    public static final native void VectorOfAnimMaterialParam_reserve(long j, VectorOfAnimMaterialParam vectorOfAnimMaterialParam, long j2);

    /**
     * Takes only the address. The wrapper calls it from delete at most once per owned vector.
     */
    public static final native void delete_VectorOfAnimMaterialParam(long j);

    /**
     * Returns the address of a new empty vector, which the wrapper's public constructor takes
     * ownership of.
     */
    public static final native long new_VectorOfAnimMaterialParam__SWIG_0();

    public static final native long new_VectorOfAnimMaterialParam__SWIG_1(long j, VectorOfAnimMaterialParam vectorOfAnimMaterialParam);

    public static final native long new_VectorOfAnimMaterialParam__SWIG_2(int i, long j, AnimMaterialParam animMaterialParam);
}
