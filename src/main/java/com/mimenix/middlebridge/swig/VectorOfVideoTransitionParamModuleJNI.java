/*
 * Declares the static natives behind VectorOfVideoTransitionParam, implemented in a native library
 * that must be loaded before the first call or UnsatisfiedLinkError is thrown. Each native object
 * is passed as a long address followed by its Java proxy in the matching jargN_ parameter, so the
 * proxy stays reachable for the length of the call. Calls that change the element count and the
 * free function are driven by VectorOfVideoTransitionParam, which also tracks ownership and
 * modCount.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfVideoTransitionParamModuleJNI {

    /**
     * Returns a fresh empty vector address, which the wrapper takes with ownership true.
     */
    public final static native long new_VectorOfVideoTransitionParam__SWIG_0();

    public final static native long new_VectorOfVideoTransitionParam__SWIG_1(long jarg1, VectorOfVideoTransitionParam jarg1_);

    public final static native void VectorOfVideoTransitionParam_clear(long jarg1, VectorOfVideoTransitionParam jarg1_);

    public final static native void VectorOfVideoTransitionParam_reserve(long jarg1, VectorOfVideoTransitionParam jarg1_, long jarg2);

    public final static native long VectorOfVideoTransitionParam_capacity(long jarg1, VectorOfVideoTransitionParam jarg1_);

    public final static native long new_VectorOfVideoTransitionParam__SWIG_2(int jarg1, long jarg2, VideoTransitionParam jarg2_);

    public final static native void VectorOfVideoTransitionParam_doAdd__SWIG_0(long jarg1, VectorOfVideoTransitionParam jarg1_, long jarg2, VideoTransitionParam jarg2_);

    /**
     * The int is the insert position; the element follows as its address and its proxy.
     */
    public final static native void VectorOfVideoTransitionParam_doAdd__SWIG_1(long jarg1, VectorOfVideoTransitionParam jarg1_, int jarg2, long jarg3, VideoTransitionParam jarg3_);

    public final static native long VectorOfVideoTransitionParam_doGet(long jarg1, VectorOfVideoTransitionParam jarg1_, int jarg2);

    public final static native long VectorOfVideoTransitionParam_doSet(long jarg1, VectorOfVideoTransitionParam jarg1_, int jarg2, long jarg3, VideoTransitionParam jarg3_);

    public final static native long VectorOfVideoTransitionParam_doRemove(long jarg1, VectorOfVideoTransitionParam jarg1_, int jarg2);

    public final static native void VectorOfVideoTransitionParam_doRemoveRange(long jarg1, VectorOfVideoTransitionParam jarg1_, int jarg2, int jarg3);

    public final static native int VectorOfVideoTransitionParam_doSize(long jarg1, VectorOfVideoTransitionParam jarg1_);

    public final static native boolean VectorOfVideoTransitionParam_isEmpty(long jarg1, VectorOfVideoTransitionParam jarg1_);

    /**
     * Receives only the address; the wrapper zeroes its pointer after this call so the address is
     * never passed here twice.
     */
    public final static native void delete_VectorOfVideoTransitionParam(long jarg1);
}
