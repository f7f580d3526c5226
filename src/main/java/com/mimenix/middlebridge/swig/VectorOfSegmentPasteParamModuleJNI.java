/*
 * Declares the static native functions that VectorOfSegmentPasteParam calls; none has a Java body,
 * so the implementing library must be loaded before first use, or an UnsatisfiedLinkError results.
 * Vector calls take the raw address and then the wrapper object, and SegmentPasteParam arguments
 * come as an address and a wrapper together. Elements and new vectors come back as raw addresses
 * in a long for the caller to wrap.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfSegmentPasteParamModuleJNI {
    public static final native long VectorOfSegmentPasteParam_capacity(long cPtr, VectorOfSegmentPasteParam vectorOfSegmentPasteParam);

    public static final native void VectorOfSegmentPasteParam_clear(long cPtr, VectorOfSegmentPasteParam vectorOfSegmentPasteParam);

    /**
     * __SWIG_0 appends; __SWIG_1 takes an int index first and inserts there.
     */
    public static final native void VectorOfSegmentPasteParam_doAdd__SWIG_0(long cPtr, VectorOfSegmentPasteParam vectorOfSegmentPasteParam, long valuePtr, SegmentPasteParam segmentPasteParam);

    public static final native void VectorOfSegmentPasteParam_doAdd__SWIG_1(long cPtr, VectorOfSegmentPasteParam vectorOfSegmentPasteParam, int index, long valuePtr, SegmentPasteParam segmentPasteParam);

    /**
     * Returns only an address; the ownership flag is chosen by the Java wrapper that receives it.
     */
    public static final native long VectorOfSegmentPasteParam_doGet(long cPtr, VectorOfSegmentPasteParam vectorOfSegmentPasteParam, int index);

    public static final native long VectorOfSegmentPasteParam_doRemove(long cPtr, VectorOfSegmentPasteParam vectorOfSegmentPasteParam, int index);

    /**
     * The index pair arrives in the same order as AbstractList.removeRange's arguments.
     */
    public static final native void VectorOfSegmentPasteParam_doRemoveRange(long cPtr, VectorOfSegmentPasteParam vectorOfSegmentPasteParam, int fromIndex, int toIndex);

    public static final native long VectorOfSegmentPasteParam_doSet(long cPtr, VectorOfSegmentPasteParam vectorOfSegmentPasteParam, int index, long valuePtr, SegmentPasteParam segmentPasteParam);

    public static final native int VectorOfSegmentPasteParam_doSize(long cPtr, VectorOfSegmentPasteParam vectorOfSegmentPasteParam);

    public static final native boolean VectorOfSegmentPasteParam_isEmpty(long cPtr, VectorOfSegmentPasteParam vectorOfSegmentPasteParam);

    /**
     * Counts for reserve and capacity are long, while size and indexes are int.
     */
    public static final native void VectorOfSegmentPasteParam_reserve(long cPtr, VectorOfSegmentPasteParam vectorOfSegmentPasteParam, long n);

    /**
     * Takes the bare address, without a wrapper; delete() zeroes its own field afterwards.
     */
    public static final native void delete_VectorOfSegmentPasteParam(long cPtr);

    /**
     * Constructor overloads: no arguments, another vector's address and wrapper, or a count plus
     * one element's address and wrapper.
     */
    public static final native long new_VectorOfSegmentPasteParam__SWIG_0();

    public static final native long new_VectorOfSegmentPasteParam__SWIG_1(long cPtr, VectorOfSegmentPasteParam vectorOfSegmentPasteParam);

    public static final native long new_VectorOfSegmentPasteParam__SWIG_2(int count, long valuePtr, SegmentPasteParam segmentPasteParam);
}
