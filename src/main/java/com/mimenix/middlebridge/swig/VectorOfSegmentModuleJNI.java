/*
 * Declares native entry points for a vector of Segment elements, with the same operations and
 * parameter layout as the other vector modules. The vector's raw address and wrapper come first,
 * elements travel as an address plus a Segment wrapper, and results come back as raw addresses in
 * a long. All are static with no Java body, so the library that implements them must be loaded
 * before the first call.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfSegmentModuleJNI {
    public static final native long VectorOfSegment_capacity(long cPtr, VectorOfSegment vectorOfSegment);

    public static final native void VectorOfSegment_clear(long cPtr, VectorOfSegment vectorOfSegment);

    /**
     * __SWIG_0 appends without an index; __SWIG_1 takes an int index before the element.
     */
    public static final native void VectorOfSegment_doAdd__SWIG_0(long cPtr, VectorOfSegment vectorOfSegment, long valuePtr, Segment segment);

    public static final native void VectorOfSegment_doAdd__SWIG_1(long cPtr, VectorOfSegment vectorOfSegment, int index, long valuePtr, Segment segment);

    public static final native long VectorOfSegment_doGet(long cPtr, VectorOfSegment vectorOfSegment, int index);

    public static final native long VectorOfSegment_doRemove(long cPtr, VectorOfSegment vectorOfSegment, int index);

    public static final native void VectorOfSegment_doRemoveRange(long cPtr, VectorOfSegment vectorOfSegment, int fromIndex, int toIndex);

    public static final native long VectorOfSegment_doSet(long cPtr, VectorOfSegment vectorOfSegment, int index, long valuePtr, Segment segment);

    public static final native int VectorOfSegment_doSize(long cPtr, VectorOfSegment vectorOfSegment);

    public static final native boolean VectorOfSegment_isEmpty(long cPtr, VectorOfSegment vectorOfSegment);

    /**
     * Counts for reserve and capacity are long, while size and every index are int.
     */
    public static final native void VectorOfSegment_reserve(long cPtr, VectorOfSegment vectorOfSegment, long n);

    /**
     * Takes only the address, with no wrapper object.
     */
    public static final native void delete_VectorOfSegment(long cPtr);

    /**
     * The constructor overloads take nothing, another vector's address and wrapper, or a count and
     * one element.
     */
    public static final native long new_VectorOfSegment__SWIG_0();

    public static final native long new_VectorOfSegment__SWIG_1(long cPtr, VectorOfSegment vectorOfSegment);

    public static final native long new_VectorOfSegment__SWIG_2(int count, long valuePtr, Segment segment);
}
