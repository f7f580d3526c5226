package com.mimenix.middlebridge.swig;

/**
 * Native entry points for a vector of KeyframeFilter; each instance method takes the raw pointer
 * as a long plus the Java wrapper, which keeps the wrapper reachable for the duration of the
 * native call.
 */
public class VectorOfKeyframeFilterModuleJNI {
  public final static native long new_VectorOfKeyframeFilter__SWIG_0();
  public final static native long new_VectorOfKeyframeFilter__SWIG_1(long jarg1, VectorOfKeyframeFilter jarg1_);
  public final static native void VectorOfKeyframeFilter_doAdd__SWIG_0(long jarg1, VectorOfKeyframeFilter jarg1_, long jarg2, KeyframeFilter jarg2_);
  /**
   * Builds a vector of jarg1 copies of the given filter; jarg1 is a count, not an index.
   */
  public final static native long new_VectorOfKeyframeFilter__SWIG_2(int jarg1, long jarg2, KeyframeFilter jarg2_);
  public final static native void delete_VectorOfKeyframeFilter(long jarg1);
  public final static native void VectorOfKeyframeFilter_doAdd__SWIG_1(long jarg1, VectorOfKeyframeFilter jarg1_, int jarg2, long jarg3, KeyframeFilter jarg3_);
  public final static native int VectorOfKeyframeFilter_doSize(long jarg1, VectorOfKeyframeFilter jarg1_);
  public final static native void VectorOfKeyframeFilter_clear(long jarg1, VectorOfKeyframeFilter jarg1_);
  /**
   * Removes the element at jarg2 and returns a pointer to it, or 0 when there is nothing to
   * return.
   */
  public final static native long VectorOfKeyframeFilter_doRemove(long jarg1, VectorOfKeyframeFilter jarg1_, int jarg2);
  public final static native long VectorOfKeyframeFilter_doGet(long jarg1, VectorOfKeyframeFilter jarg1_, int jarg2);
  public final static native long VectorOfKeyframeFilter_doSet(long jarg1, VectorOfKeyframeFilter jarg1_, int jarg2, long jarg3, KeyframeFilter jarg3_);
  public final static native void VectorOfKeyframeFilter_doRemoveRange(long jarg1, VectorOfKeyframeFilter jarg1_, int jarg2, int jarg3);
  public final static native boolean VectorOfKeyframeFilter_isEmpty(long jarg1, VectorOfKeyframeFilter jarg1_);
  /**
   * Capacity and reserve use long because the native size type is wider than a Java int.
   */
  public final static native long VectorOfKeyframeFilter_capacity(long jarg1, VectorOfKeyframeFilter jarg1_);
  public final static native void VectorOfKeyframeFilter_reserve(long jarg1, VectorOfKeyframeFilter jarg1_, long jarg2);
}
