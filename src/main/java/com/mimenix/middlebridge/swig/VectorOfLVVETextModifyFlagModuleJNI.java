/*
 * Declares the native functions that VectorOfLVVETextModifyFlag calls. Each function that works on
 * an existing vector receives its long handle, and most also receive the Java wrapper.
 * LVVETextModifyFlag values are passed and returned as ints, which the wrapper converts with
 * swigValue and swigToEnum.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfLVVETextModifyFlagModuleJNI {
  /**
   * Returns the handle of a new empty vector, owned by the no-argument wrapper constructor.
   */
  public final static native long new_VectorOfLVVETextModifyFlag__SWIG_0();
  public final static native long new_VectorOfLVVETextModifyFlag__SWIG_1(long jarg1, VectorOfLVVETextModifyFlag jarg1_);
  public final static native long new_VectorOfLVVETextModifyFlag__SWIG_2(int jarg1, int jarg2);
  /**
   * Append variant, used by appendNative; it takes only the element's int value.
   */
  public final static native void VectorOfLVVETextModifyFlag_doAdd__SWIG_0(long jarg1, VectorOfLVVETextModifyFlag jarg1_, int jarg2);
  /**
   * Insert variant, used by insertNative; the index comes before the element's int value.
   */
  public final static native void VectorOfLVVETextModifyFlag_doAdd__SWIG_1(long jarg1, VectorOfLVVETextModifyFlag jarg1_, int jarg2, int jarg3);
  public final static native int VectorOfLVVETextModifyFlag_doGet(long jarg1, VectorOfLVVETextModifyFlag jarg1_, int jarg2);
  /**
   * Returns the removed element's int value for the wrapper to decode.
   */
  public final static native int VectorOfLVVETextModifyFlag_doRemove(long jarg1, VectorOfLVVETextModifyFlag jarg1_, int jarg2);
  public final static native void VectorOfLVVETextModifyFlag_doRemoveRange(long jarg1, VectorOfLVVETextModifyFlag jarg1_, int jarg2, int jarg3);
  public final static native int VectorOfLVVETextModifyFlag_doSet(long jarg1, VectorOfLVVETextModifyFlag jarg1_, int jarg2, int jarg3);
  public final static native int VectorOfLVVETextModifyFlag_doSize(long jarg1, VectorOfLVVETextModifyFlag jarg1_);
  public final static native boolean VectorOfLVVETextModifyFlag_isEmpty(long jarg1, VectorOfLVVETextModifyFlag jarg1_);
  public final static native void VectorOfLVVETextModifyFlag_clear(long jarg1, VectorOfLVVETextModifyFlag jarg1_);
  /**
   * Receives only the handle; delete calls it only when the wrapper owns the vector.
   */
  public final static native void delete_VectorOfLVVETextModifyFlag(long jarg1);
  public final static native long VectorOfLVVETextModifyFlag_capacity(long jarg1, VectorOfLVVETextModifyFlag jarg1_);
  public final static native void VectorOfLVVETextModifyFlag_reserve(long jarg1, VectorOfLVVETextModifyFlag jarg1_, long jarg2);
}
