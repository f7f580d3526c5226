/*
 * Declares the native entry points behind VectorOfVideoParam. Their bodies live in a native
 * library, and any call made before that library is loaded throws UnsatisfiedLinkError. Native
 * objects pass as long addresses, each followed by its Java proxy in the matching jargN_
 * parameter, which keeps the proxy reachable while the native code runs.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfVideoParamModuleJNI {

    /**
     * Returns the address of a newly allocated empty vector, which VectorOfVideoParam wraps with
     * ownership true.
     */
    public final static native long new_VectorOfVideoParam__SWIG_0();

    public final static native long new_VectorOfVideoParam__SWIG_1(long jarg1, VectorOfVideoParam jarg1_);

    public final static native void VectorOfVideoParam_clear(long jarg1, VectorOfVideoParam jarg1_);

    public final static native void VectorOfVideoParam_reserve(long jarg1, VectorOfVideoParam jarg1_, long jarg2);

    public final static native long VectorOfVideoParam_capacity(long jarg1, VectorOfVideoParam jarg1_);

    public final static native long new_VectorOfVideoParam__SWIG_2(int jarg1, long jarg2, VideoParam jarg2_);

    /**
     * The element arrives as its own address plus its VideoParam proxy, obtained through
     * VideoParam.getCPtr.
     */
    public final static native void VectorOfVideoParam_doAdd__SWIG_0(long jarg1, VectorOfVideoParam jarg1_, long jarg2, VideoParam jarg2_);

    public final static native void VectorOfVideoParam_doAdd__SWIG_1(long jarg1, VectorOfVideoParam jarg1_, int jarg2, long jarg3, VideoParam jarg3_);

    public final static native long VectorOfVideoParam_doGet(long jarg1, VectorOfVideoParam jarg1_, int jarg2);

    public final static native long VectorOfVideoParam_doSet(long jarg1, VectorOfVideoParam jarg1_, int jarg2, long jarg3, VideoParam jarg3_);

    public final static native long VectorOfVideoParam_doRemove(long jarg1, VectorOfVideoParam jarg1_, int jarg2);

    public final static native void VectorOfVideoParam_doRemoveRange(long jarg1, VectorOfVideoParam jarg1_, int jarg2, int jarg3);

    public final static native int VectorOfVideoParam_doSize(long jarg1, VectorOfVideoParam jarg1_);

    public final static native boolean VectorOfVideoParam_isEmpty(long jarg1, VectorOfVideoParam jarg1_);

    /**
     * Takes only the address; VectorOfVideoParam.delete calls it at most once per owned pointer
     * and then zeroes that pointer.
     */
    public final static native void delete_VectorOfVideoParam(long jarg1);
}
