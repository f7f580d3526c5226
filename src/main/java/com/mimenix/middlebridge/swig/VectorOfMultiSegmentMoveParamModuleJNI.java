/*
 * Declares the static native entry points behind VectorOfMultiSegmentMoveParam. Each one takes the
 * vector's handle as jarg1 and its Java wrapper as jarg1_, and element arguments arrive as a
 * handle plus the MultiSegmentMoveParam object. Long results that refer to elements are handles,
 * which the wrapper turns into Java objects.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfMultiSegmentMoveParamModuleJNI {
  /**
   * Returns the handle of a newly allocated empty vector; the public wrapper constructor takes
   * ownership of it.
   */
  public static final native long new_VectorOfMultiSegmentMoveParam__SWIG_0();
  public static final native long new_VectorOfMultiSegmentMoveParam__SWIG_1(long jarg1, VectorOfMultiSegmentMoveParam jarg1_);
  public static final native long new_VectorOfMultiSegmentMoveParam__SWIG_2(int jarg1, long jarg2, MultiSegmentMoveParam jarg2_);
  public static final native void delete_VectorOfMultiSegmentMoveParam(long jarg1);
  public static final native boolean VectorOfMultiSegmentMoveParam_isEmpty(long jarg1, VectorOfMultiSegmentMoveParam jarg1_);
  public static final native void VectorOfMultiSegmentMoveParam_reserve(long jarg1, VectorOfMultiSegmentMoveParam jarg1_, long jarg2);
  public static final native long VectorOfMultiSegmentMoveParam_capacity(long jarg1, VectorOfMultiSegmentMoveParam jarg1_);
  public static final native void VectorOfMultiSegmentMoveParam_clear(long jarg1, VectorOfMultiSegmentMoveParam jarg1_);
  /**
   * Appends at the end; addElement uses it for add(Object).
   */
  public static final native void VectorOfMultiSegmentMoveParam_doAdd__SWIG_0(long jarg1, VectorOfMultiSegmentMoveParam jarg1_, long jarg2, MultiSegmentMoveParam jarg2_);
  /**
   * Inserts at the int index jarg2; addAt uses it for add(int, Object).
   */
  public static final native void VectorOfMultiSegmentMoveParam_doAdd__SWIG_1(long jarg1, VectorOfMultiSegmentMoveParam jarg1_, int jarg2, long jarg3, MultiSegmentMoveParam jarg3_);
  /**
   * Returns the removed element's handle, which removeAt wraps as owning.
   */
  public static final native long VectorOfMultiSegmentMoveParam_doRemove(long jarg1, VectorOfMultiSegmentMoveParam jarg1_, int jarg2);
  /**
   * Returns an element handle that getAt wraps without ownership.
   */
  public static final native long VectorOfMultiSegmentMoveParam_doGet(long jarg1, VectorOfMultiSegmentMoveParam jarg1_, int jarg2);
  public static final native long VectorOfMultiSegmentMoveParam_doSet(long jarg1, VectorOfMultiSegmentMoveParam jarg1_, int jarg2, long jarg3, MultiSegmentMoveParam jarg3_);
  public static final native int VectorOfMultiSegmentMoveParam_doSize(long jarg1, VectorOfMultiSegmentMoveParam jarg1_);
  /**
   * Receives the two bounds from removeRange unchanged, in the same order.
   */
  public static final native void VectorOfMultiSegmentMoveParam_doRemoveRange(long jarg1, VectorOfMultiSegmentMoveParam jarg1_, int jarg2, int jarg3);
}
