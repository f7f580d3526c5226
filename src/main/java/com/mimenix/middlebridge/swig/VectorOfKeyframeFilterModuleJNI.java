/*
 * Declares the static native entry points that VectorOfKeyframeFilter relies on for every list
 * operation, with no Java logic of their own. Each call throws UnsatisfiedLinkError unless a
 * loaded native library supplies the matching symbol.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfKeyframeFilterModuleJNI {
    /**
     * Methods on a vector take its native address first and the Java wrapper second, and the
     * wrapper stays reachable for the length of the call.
     */
    public static final native long VectorOfKeyframeFilter_capacity(long cPtr, VectorOfKeyframeFilter vectorOfKeyframeFilter);

    public static final native void VectorOfKeyframeFilter_clear(long cPtr, VectorOfKeyframeFilter vectorOfKeyframeFilter);

    /**
     * This doAdd appends. The SWIG_1 form also takes an insertion index. Both get the element's
     * address and its Java object.
     */
    public static final native void VectorOfKeyframeFilter_doAdd__SWIG_0(long cPtr, VectorOfKeyframeFilter vectorOfKeyframeFilter, long itemCPtr, KeyframeFilter keyframeFilter);

    public static final native void VectorOfKeyframeFilter_doAdd__SWIG_1(long cPtr, VectorOfKeyframeFilter vectorOfKeyframeFilter, int index, long itemCPtr, KeyframeFilter keyframeFilter);

    /**
     * doGet, doRemove and doSet return an element address, and the wrapper converts zero to null.
     */
    public static final native long VectorOfKeyframeFilter_doGet(long cPtr, VectorOfKeyframeFilter vectorOfKeyframeFilter, int index);

    public static final native long VectorOfKeyframeFilter_doRemove(long cPtr, VectorOfKeyframeFilter vectorOfKeyframeFilter, int index);

    public static final native void VectorOfKeyframeFilter_doRemoveRange(long cPtr, VectorOfKeyframeFilter vectorOfKeyframeFilter, int fromIndex, int toIndex);

    public static final native long VectorOfKeyframeFilter_doSet(long cPtr, VectorOfKeyframeFilter vectorOfKeyframeFilter, int index, long itemCPtr, KeyframeFilter keyframeFilter);

    public static final native int VectorOfKeyframeFilter_doSize(long cPtr, VectorOfKeyframeFilter vectorOfKeyframeFilter);

    public static final native boolean VectorOfKeyframeFilter_isEmpty(long cPtr, VectorOfKeyframeFilter vectorOfKeyframeFilter);

    public static final native void VectorOfKeyframeFilter_reserve(long cPtr, VectorOfKeyframeFilter vectorOfKeyframeFilter, long capacity);

    /**
     * Frees a vector given only its address. The wrapper calls it only while it owns the vector,
     * and at most once.
     */
    public static final native void delete_VectorOfKeyframeFilter(long cPtr);

    /**
     * Constructors hand back the new vector's address for the wrapper to store. SWIG_0 takes no
     * arguments and backs the public no-argument constructor.
     */
    public static final native long new_VectorOfKeyframeFilter__SWIG_0();

    public static final native long new_VectorOfKeyframeFilter__SWIG_1(long otherCPtr, VectorOfKeyframeFilter other);

    public static final native long new_VectorOfKeyframeFilter__SWIG_2(int count, long itemCPtr, KeyframeFilter keyframeFilter);
}
