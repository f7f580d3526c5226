/*
 * Declares the static native entry points behind VectorOfTextToVideoTextStyleParam. Each operation
 * on an existing vector takes the vector's raw handle together with its Java wrapper, and an
 * element argument likewise comes as a handle plus its wrapper object. Handles return as long
 * values, and the calling wrapper picks their ownership. The class holds no state, and under JNI
 * the library that defines these symbols has to be loaded before any of them runs.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfTextToVideoTextStyleParamModuleJNI {
    public static final native long VectorOfTextToVideoTextStyleParam_capacity(long cPtr, VectorOfTextToVideoTextStyleParam vectorOfTextToVideoTextStyleParam);

    public static final native void VectorOfTextToVideoTextStyleParam_clear(long cPtr, VectorOfTextToVideoTextStyleParam vectorOfTextToVideoTextStyleParam);

    /**
     * addNative calls this overload, which takes no index; doAdd__SWIG_1 below adds the index that
     * insertNative passes.
     */
    public static final native void VectorOfTextToVideoTextStyleParam_doAdd__SWIG_0(long cPtr, VectorOfTextToVideoTextStyleParam vectorOfTextToVideoTextStyleParam, long elementCPtr, TextToVideoTextStyleParam textToVideoTextStyleParam);

    public static final native void VectorOfTextToVideoTextStyleParam_doAdd__SWIG_1(long cPtr, VectorOfTextToVideoTextStyleParam vectorOfTextToVideoTextStyleParam, int index, long elementCPtr, TextToVideoTextStyleParam textToVideoTextStyleParam);

    /**
     * Returns an element handle that getNative wraps without ownership.
     */
    public static final native long VectorOfTextToVideoTextStyleParam_doGet(long cPtr, VectorOfTextToVideoTextStyleParam vectorOfTextToVideoTextStyleParam, int index);

    /**
     * Returns an element handle that removeNative wraps with ownership.
     */
    public static final native long VectorOfTextToVideoTextStyleParam_doRemove(long cPtr, VectorOfTextToVideoTextStyleParam vectorOfTextToVideoTextStyleParam, int index);

    public static final native void VectorOfTextToVideoTextStyleParam_doRemoveRange(long cPtr, VectorOfTextToVideoTextStyleParam vectorOfTextToVideoTextStyleParam, int fromIndex, int toIndex);

    /**
     * Returns the handle of the element that was replaced, and setNative wraps it with ownership.
     */
    public static final native long VectorOfTextToVideoTextStyleParam_doSet(long cPtr, VectorOfTextToVideoTextStyleParam vectorOfTextToVideoTextStyleParam, int index, long elementCPtr, TextToVideoTextStyleParam textToVideoTextStyleParam);

    /**
     * Returns an int, while capacity and the argument to reserve are long.
     */
    public static final native int VectorOfTextToVideoTextStyleParam_doSize(long cPtr, VectorOfTextToVideoTextStyleParam vectorOfTextToVideoTextStyleParam);

    public static final native boolean VectorOfTextToVideoTextStyleParam_isEmpty(long cPtr, VectorOfTextToVideoTextStyleParam vectorOfTextToVideoTextStyleParam);

    public static final native void VectorOfTextToVideoTextStyleParam_reserve(long cPtr, VectorOfTextToVideoTextStyleParam vectorOfTextToVideoTextStyleParam, long capacity);

    /**
     * Takes only the handle; VectorOfTextToVideoTextStyleParam.delete calls it only while it owns
     * the vector, then zeroes its handle.
     */
    public static final native void delete_VectorOfTextToVideoTextStyleParam(long cPtr);

    /**
     * Used by the wrapper's public constructor; the two overloads below take either another
     * vector's handle and wrapper or a count plus one element.
     */
    public static final native long new_VectorOfTextToVideoTextStyleParam__SWIG_0();

    public static final native long new_VectorOfTextToVideoTextStyleParam__SWIG_1(long cPtr, VectorOfTextToVideoTextStyleParam vectorOfTextToVideoTextStyleParam);

    public static final native long new_VectorOfTextToVideoTextStyleParam__SWIG_2(int count, long elementCPtr, TextToVideoTextStyleParam textToVideoTextStyleParam);
}
