/*
 * Declares the static native functions that VectorOfKeyframeSticker calls. Each resolves at
 * runtime to a native symbol named after this class and method under JNI rules, and a call throws
 * UnsatisfiedLinkError if none is loaded.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfKeyframeStickerModuleJNI {
  /**
   * Returns the address of a new empty vector, which the Java wrapper then frees through
   * delete_VectorOfKeyframeSticker.
   */
  public final static native long new_VectorOfKeyframeSticker__SWIG_0();
  public final static native long new_VectorOfKeyframeSticker__SWIG_1(long jarg1, VectorOfKeyframeSticker jarg1_);
  /**
   * Arguments come in pairs, a native address followed by its Java wrapper: first the vector, then
   * the element to append.
   */
  public final static native void VectorOfKeyframeSticker_doAdd__SWIG_0(long jarg1, VectorOfKeyframeSticker jarg1_, long jarg2, KeyframeSticker jarg2_);
  public final static native long new_VectorOfKeyframeSticker__SWIG_2(int jarg1, long jarg2, KeyframeSticker jarg2_);
  public final static native void delete_VectorOfKeyframeSticker(long jarg1);
  public final static native void VectorOfKeyframeSticker_doAdd__SWIG_1(long jarg1, VectorOfKeyframeSticker jarg1_, int jarg2, long jarg3, KeyframeSticker jarg3_);
  public final static native int VectorOfKeyframeSticker_doSize(long jarg1, VectorOfKeyframeSticker jarg1_);
  public final static native void VectorOfKeyframeSticker_clear(long jarg1, VectorOfKeyframeSticker jarg1_);
  /**
   * doRemove, doGet and doSet return an element address; 0 means no element, and the Java side
   * turns it into null.
   */
  public final static native long VectorOfKeyframeSticker_doRemove(long jarg1, VectorOfKeyframeSticker jarg1_, int jarg2);
  public final static native long VectorOfKeyframeSticker_doGet(long jarg1, VectorOfKeyframeSticker jarg1_, int jarg2);
  public final static native long VectorOfKeyframeSticker_doSet(long jarg1, VectorOfKeyframeSticker jarg1_, int jarg2, long jarg3, KeyframeSticker jarg3_);
  public final static native void VectorOfKeyframeSticker_doRemoveRange(long jarg1, VectorOfKeyframeSticker jarg1_, int jarg2, int jarg3);
  public final static native boolean VectorOfKeyframeSticker_isEmpty(long jarg1, VectorOfKeyframeSticker jarg1_);
  /**
   * capacity and reserve use long sizes, while doSize returns int.
   */
  public final static native long VectorOfKeyframeSticker_capacity(long jarg1, VectorOfKeyframeSticker jarg1_);
  public final static native void VectorOfKeyframeSticker_reserve(long jarg1, VectorOfKeyframeSticker jarg1_, long jarg2);
}
