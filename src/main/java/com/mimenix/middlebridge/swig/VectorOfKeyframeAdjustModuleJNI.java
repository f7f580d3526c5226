/*
 * Declares the static native entry points that VectorOfKeyframeAdjust uses for every list
 * operation, with no Java logic of their own. Each call throws UnsatisfiedLinkError unless a
 * loaded native library provides the matching symbol.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfKeyframeAdjustModuleJNI {
    /**
     * Methods acting on a vector take its native address first, followed by the Java wrapper,
     * which stays reachable for the length of the call.
     */
    public static final native long VectorOfKeyframeAdjust_capacity(long cPtr, VectorOfKeyframeAdjust vectorOfKeyframeAdjust);

    public static final native void VectorOfKeyframeAdjust_clear(long cPtr, VectorOfKeyframeAdjust vectorOfKeyframeAdjust);

    /**
     * This doAdd appends. The SWIG_1 form below also takes an insertion index. Both receive the
     * element's address and its Java object.
     */
    public static final native void VectorOfKeyframeAdjust_doAdd__SWIG_0(long cPtr, VectorOfKeyframeAdjust vectorOfKeyframeAdjust, long itemCPtr, KeyframeAdjust keyframeAdjust);

    public static final native void VectorOfKeyframeAdjust_doAdd__SWIG_1(long cPtr, VectorOfKeyframeAdjust vectorOfKeyframeAdjust, int index, long itemCPtr, KeyframeAdjust keyframeAdjust);

    /**
     * doGet, doRemove and doSet return an element address, and the wrapper turns a zero address
     * into null.
     */
    public static final native long VectorOfKeyframeAdjust_doGet(long cPtr, VectorOfKeyframeAdjust vectorOfKeyframeAdjust, int index);

    public static final native long VectorOfKeyframeAdjust_doRemove(long cPtr, VectorOfKeyframeAdjust vectorOfKeyframeAdjust, int index);

    public static final native void VectorOfKeyframeAdjust_doRemoveRange(long cPtr, VectorOfKeyframeAdjust vectorOfKeyframeAdjust, int fromIndex, int toIndex);

    public static final native long VectorOfKeyframeAdjust_doSet(long cPtr, VectorOfKeyframeAdjust vectorOfKeyframeAdjust, int index, long itemCPtr, KeyframeAdjust keyframeAdjust);

    public static final native int VectorOfKeyframeAdjust_doSize(long cPtr, VectorOfKeyframeAdjust vectorOfKeyframeAdjust);

    public static final native boolean VectorOfKeyframeAdjust_isEmpty(long cPtr, VectorOfKeyframeAdjust vectorOfKeyframeAdjust);

    public static final native void VectorOfKeyframeAdjust_reserve(long cPtr, VectorOfKeyframeAdjust vectorOfKeyframeAdjust, long capacity);

    /**
     * Frees a vector by address alone. The wrapper calls it only while it owns the vector, and at
     * most once.
     */
    public static final native void delete_VectorOfKeyframeAdjust(long cPtr);

    /**
     * Constructors return the new vector's address for the wrapper to store. SWIG_0 takes no
     * arguments and backs the public no-argument constructor.
     */
    public static final native long new_VectorOfKeyframeAdjust__SWIG_0();

    public static final native long new_VectorOfKeyframeAdjust__SWIG_1(long otherCPtr, VectorOfKeyframeAdjust other);

    public static final native long new_VectorOfKeyframeAdjust__SWIG_2(int count, long itemCPtr, KeyframeAdjust keyframeAdjust);
}
