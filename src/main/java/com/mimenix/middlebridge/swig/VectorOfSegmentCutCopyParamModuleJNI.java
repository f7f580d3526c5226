/*
 * Declares the native entry points behind VectorOfSegmentCutCopyParam. They are static and have no
 * Java body, so the library that implements them must be loaded before the first call, or the call
 * fails with UnsatisfiedLinkError. Most take the vector's raw address first and its wrapper
 * second, and elements travel the same way, as an address plus its SegmentCutCopyParam wrapper.
 * Calls that yield an element or a vector return a raw address as a long that the caller wraps.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfSegmentCutCopyParamModuleJNI {
    public static final native long VectorOfSegmentCutCopyParam_capacity(long cPtr, VectorOfSegmentCutCopyParam vectorOfSegmentCutCopyParam);

    public static final native void VectorOfSegmentCutCopyParam_clear(long cPtr, VectorOfSegmentCutCopyParam vectorOfSegmentCutCopyParam);

    /**
     * The __SWIG_0 and __SWIG_1 suffixes tell overloads of one operation apart: append without an
     * index, and insert at an index.
     */
    public static final native void VectorOfSegmentCutCopyParam_doAdd__SWIG_0(long cPtr, VectorOfSegmentCutCopyParam vectorOfSegmentCutCopyParam, long valuePtr, SegmentCutCopyParam segmentCutCopyParam);

    public static final native void VectorOfSegmentCutCopyParam_doAdd__SWIG_1(long cPtr, VectorOfSegmentCutCopyParam vectorOfSegmentCutCopyParam, int index, long valuePtr, SegmentCutCopyParam segmentCutCopyParam);

    /**
     * Returns an element address that the caller wraps; the Java wrapper decides who owns it.
     */
    public static final native long VectorOfSegmentCutCopyParam_doGet(long cPtr, VectorOfSegmentCutCopyParam vectorOfSegmentCutCopyParam, int index);

    public static final native long VectorOfSegmentCutCopyParam_doRemove(long cPtr, VectorOfSegmentCutCopyParam vectorOfSegmentCutCopyParam, int index);

    /**
     * Takes the range as two int indexes, in the order AbstractList.removeRange passes them.
     */
    public static final native void VectorOfSegmentCutCopyParam_doRemoveRange(long cPtr, VectorOfSegmentCutCopyParam vectorOfSegmentCutCopyParam, int fromIndex, int toIndex);

    public static final native long VectorOfSegmentCutCopyParam_doSet(long cPtr, VectorOfSegmentCutCopyParam vectorOfSegmentCutCopyParam, int index, long valuePtr, SegmentCutCopyParam segmentCutCopyParam);

    public static final native int VectorOfSegmentCutCopyParam_doSize(long cPtr, VectorOfSegmentCutCopyParam vectorOfSegmentCutCopyParam);

    public static final native boolean VectorOfSegmentCutCopyParam_isEmpty(long cPtr, VectorOfSegmentCutCopyParam vectorOfSegmentCutCopyParam);

    /**
     * Capacity and reserve use long counts, while size and every index use int.
     */
    public static final native void VectorOfSegmentCutCopyParam_reserve(long cPtr, VectorOfSegmentCutCopyParam vectorOfSegmentCutCopyParam, long n);

    /**
     * Takes only the address, with no wrapper, and the caller zeroes its own copy afterwards.
     */
    public static final native void delete_VectorOfSegmentCutCopyParam(long cPtr);

    /**
     * The three constructors differ by arguments: none, another vector's address and wrapper, or a
     * count with one element's address and wrapper.
     */
    public static final native long new_VectorOfSegmentCutCopyParam__SWIG_0();

    public static final native long new_VectorOfSegmentCutCopyParam__SWIG_1(long cPtr, VectorOfSegmentCutCopyParam vectorOfSegmentCutCopyParam);

    public static final native long new_VectorOfSegmentCutCopyParam__SWIG_2(int count, long valuePtr, SegmentCutCopyParam segmentCutCopyParam);
}
