/*
 * Declares the static native entry points behind VectorOfGraphPointParam. Vector operations take
 * the vector's raw pointer as a long together with its Java wrapper. Elements go in as a native
 * pointer paired with their GraphPointParam, and element results come back as raw longs that the
 * caller wraps.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfGraphPointParamModuleJNI {
    /**
     * Returns a long, while doSize returns an int.
     */
    public static final native long VectorOfGraphPointParam_capacity(long cPtr, VectorOfGraphPointParam vector);

    public static final native void VectorOfGraphPointParam_clear(long cPtr, VectorOfGraphPointParam vector);

    public static final native void VectorOfGraphPointParam_doAdd__SWIG_0(long cPtr, VectorOfGraphPointParam vector, long valuePtr, GraphPointParam value);

    /**
     * Insert form of doAdd, with the index before the element pointer and wrapper; the form
     * without an index appends.
     */
    public static final native void VectorOfGraphPointParam_doAdd__SWIG_1(long cPtr, VectorOfGraphPointParam vector, int index, long valuePtr, GraphPointParam value);

    public static final native long VectorOfGraphPointParam_doGet(long cPtr, VectorOfGraphPointParam vector, int index);

    public static final native long VectorOfGraphPointParam_doRemove(long cPtr, VectorOfGraphPointParam vector, int index);

    /**
     * Receives fromIndex and toIndex exactly as AbstractList.removeRange was given them.
     */
    public static final native void VectorOfGraphPointParam_doRemoveRange(long cPtr, VectorOfGraphPointParam vector, int fromIndex, int toIndex);

    public static final native long VectorOfGraphPointParam_doSet(long cPtr, VectorOfGraphPointParam vector, int index, long valuePtr, GraphPointParam value);

    public static final native int VectorOfGraphPointParam_doSize(long cPtr, VectorOfGraphPointParam vector);

    public static final native boolean VectorOfGraphPointParam_isEmpty(long cPtr, VectorOfGraphPointParam vector);

    public static final native void VectorOfGraphPointParam_reserve(long cPtr, VectorOfGraphPointParam vector, long count);

    /**
     * Takes only the pointer; VectorOfGraphPointParam.delete calls it at most once per owned
     * vector.
     */
    public static final native void delete_VectorOfGraphPointParam(long cPtr);

    public static final native long new_VectorOfGraphPointParam__SWIG_0();

    /**
     * Takes another vector's pointer and wrapper and returns a new vector pointer.
     */
    public static final native long new_VectorOfGraphPointParam__SWIG_1(long otherPtr, VectorOfGraphPointParam other);

    /**
     * Takes a count and one element as pointer plus wrapper, and returns a new vector pointer.
     */
    public static final native long new_VectorOfGraphPointParam__SWIG_2(int count, long valuePtr, GraphPointParam value);
}
