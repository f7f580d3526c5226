/*
 * Declares the native entry points that VectorOfKeyframeVideo calls. Each one takes the raw vector
 * handle as a long and, except for construction and deletion, the Java wrapper object as well.
 * Elements are passed as a handle plus the KeyframeVideo object, and returned as raw pointers.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfKeyframeVideoModuleJNI {
  /**
   * Returns the handle of a newly allocated empty vector; the public VectorOfKeyframeVideo
   * constructor owns the result.
   */
  public final static native long new_VectorOfKeyframeVideo__SWIG_0();
  public final static native long new_VectorOfKeyframeVideo__SWIG_1(long jarg1, VectorOfKeyframeVideo jarg1_);
  public final static native long new_VectorOfKeyframeVideo__SWIG_2(int jarg1, long jarg2, KeyframeVideo jarg2_);
  /**
   * The append form, used by appendNative; it has no index argument.
   */
  public final static native void VectorOfKeyframeVideo_doAdd__SWIG_0(long jarg1, VectorOfKeyframeVideo jarg1_, long jarg2, KeyframeVideo jarg2_);
  /**
   * The insert form, used by insertNative; the int index comes before the element.
   */
  public final static native void VectorOfKeyframeVideo_doAdd__SWIG_1(long jarg1, VectorOfKeyframeVideo jarg1_, int jarg2, long jarg3, KeyframeVideo jarg3_);
  /**
   * Returns a raw element pointer, which the wrapper turns into null when it is 0.
   */
  public final static native long VectorOfKeyframeVideo_doGet(long jarg1, VectorOfKeyframeVideo jarg1_, int jarg2);
  public final static native long VectorOfKeyframeVideo_doRemove(long jarg1, VectorOfKeyframeVideo jarg1_, int jarg2);
  public final static native void VectorOfKeyframeVideo_doRemoveRange(long jarg1, VectorOfKeyframeVideo jarg1_, int jarg2, int jarg3);
  public final static native long VectorOfKeyframeVideo_doSet(long jarg1, VectorOfKeyframeVideo jarg1_, int jarg2, long jarg3, KeyframeVideo jarg3_);
  public final static native int VectorOfKeyframeVideo_doSize(long jarg1, VectorOfKeyframeVideo jarg1_);
  public final static native boolean VectorOfKeyframeVideo_isEmpty(long jarg1, VectorOfKeyframeVideo jarg1_);
  public final static native void VectorOfKeyframeVideo_clear(long jarg1, VectorOfKeyframeVideo jarg1_);
  /**
   * Takes only the handle; delete calls it only while swigCMemOwn is true.
   */
  public final static native void delete_VectorOfKeyframeVideo(long jarg1);
  public final static native long VectorOfKeyframeVideo_capacity(long jarg1, VectorOfKeyframeVideo jarg1_);
  public final static native void VectorOfKeyframeVideo_reserve(long jarg1, VectorOfKeyframeVideo jarg1_, long jarg2);
}
