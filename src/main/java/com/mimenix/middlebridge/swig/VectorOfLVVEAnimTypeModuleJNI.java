/*
 * Declares the native entry points behind VectorOfLVVEAnimType. Every call that works on an
 * existing vector takes its long handle. Element values are plain ints on both sides of the call;
 * the wrapper converts them with swigValue and swigToEnum.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfLVVEAnimTypeModuleJNI {
  /**
   * Returns the handle of a new empty vector, which the no-argument wrapper constructor owns.
   */
  public final static native long new_VectorOfLVVEAnimType__SWIG_0();
  public final static native long new_VectorOfLVVEAnimType__SWIG_1(long jarg1, VectorOfLVVEAnimType jarg1_);
  public final static native long new_VectorOfLVVEAnimType__SWIG_2(int jarg1, int jarg2);
  /**
   * Append variant, called from appendNative with the element's int value.
   */
  public final static native void VectorOfLVVEAnimType_doAdd__SWIG_0(long jarg1, VectorOfLVVEAnimType jarg1_, int jarg2);
  /**
   * Insert variant, called from insertNative with the index first and the element's int value
   * second.
   */
  public final static native void VectorOfLVVEAnimType_doAdd__SWIG_1(long jarg1, VectorOfLVVEAnimType jarg1_, int jarg2, int jarg3);
  public final static native int VectorOfLVVEAnimType_doGet(long jarg1, VectorOfLVVEAnimType jarg1_, int jarg2);
  public final static native int VectorOfLVVEAnimType_doRemove(long jarg1, VectorOfLVVEAnimType jarg1_, int jarg2);
  public final static native void VectorOfLVVEAnimType_doRemoveRange(long jarg1, VectorOfLVVEAnimType jarg1_, int jarg2, int jarg3);
  /**
   * Returns the replaced element as an int.
   */
  public final static native int VectorOfLVVEAnimType_doSet(long jarg1, VectorOfLVVEAnimType jarg1_, int jarg2, int jarg3);
  public final static native int VectorOfLVVEAnimType_doSize(long jarg1, VectorOfLVVEAnimType jarg1_);
  public final static native boolean VectorOfLVVEAnimType_isEmpty(long jarg1, VectorOfLVVEAnimType jarg1_);
  public final static native void VectorOfLVVEAnimType_clear(long jarg1, VectorOfLVVEAnimType jarg1_);
  /**
   * Called from delete with the handle alone, only while the wrapper owns the vector.
   */
  public final static native void delete_VectorOfLVVEAnimType(long jarg1);
  public final static native long VectorOfLVVEAnimType_capacity(long jarg1, VectorOfLVVEAnimType jarg1_);
  public final static native void VectorOfLVVEAnimType_reserve(long jarg1, VectorOfLVVEAnimType jarg1_, long jarg2);
}
