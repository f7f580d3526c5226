/*
 * Declares the static native functions used by VectorOfKeyframeText. Each is linked at runtime to
 * a native symbol named after this class and method under JNI rules, and calling one with no
 * loaded match throws UnsatisfiedLinkError.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfKeyframeTextModuleJNI {
  /**
   * Returns the address of a new empty vector, later freed through delete_VectorOfKeyframeText.
   */
  public final static native long new_VectorOfKeyframeText__SWIG_0();
  public final static native long new_VectorOfKeyframeText__SWIG_1(long jarg1, VectorOfKeyframeText jarg1_);
  /**
   * Each native address is followed by its Java wrapper: first the vector, then the text element
   * being appended.
   */
  public final static native void VectorOfKeyframeText_doAdd__SWIG_0(long jarg1, VectorOfKeyframeText jarg1_, long jarg2, KeyframeText jarg2_);
  public final static native long new_VectorOfKeyframeText__SWIG_2(int jarg1, long jarg2, KeyframeText jarg2_);
  public final static native void delete_VectorOfKeyframeText(long jarg1);
  public final static native void VectorOfKeyframeText_doAdd__SWIG_1(long jarg1, VectorOfKeyframeText jarg1_, int jarg2, long jarg3, KeyframeText jarg3_);
  public final static native int VectorOfKeyframeText_doSize(long jarg1, VectorOfKeyframeText jarg1_);
  public final static native void VectorOfKeyframeText_clear(long jarg1, VectorOfKeyframeText jarg1_);
  /**
   * Element-returning calls give an address, with 0 meaning none; the Java wrapper maps 0 to null.
   */
  public final static native long VectorOfKeyframeText_doRemove(long jarg1, VectorOfKeyframeText jarg1_, int jarg2);
  public final static native long VectorOfKeyframeText_doGet(long jarg1, VectorOfKeyframeText jarg1_, int jarg2);
  public final static native long VectorOfKeyframeText_doSet(long jarg1, VectorOfKeyframeText jarg1_, int jarg2, long jarg3, KeyframeText jarg3_);
  public final static native void VectorOfKeyframeText_doRemoveRange(long jarg1, VectorOfKeyframeText jarg1_, int jarg2, int jarg3);
  public final static native boolean VectorOfKeyframeText_isEmpty(long jarg1, VectorOfKeyframeText jarg1_);
  /**
   * Capacity and reserve deal in long sizes, whereas doSize reports an int.
   */
  public final static native long VectorOfKeyframeText_capacity(long jarg1, VectorOfKeyframeText jarg1_);
  public final static native void VectorOfKeyframeText_reserve(long jarg1, VectorOfKeyframeText jarg1_, long jarg2);
}
