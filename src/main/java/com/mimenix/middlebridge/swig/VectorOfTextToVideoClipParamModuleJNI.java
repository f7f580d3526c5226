/*
 * Declares the native operations behind VectorOfTextToVideoClipParam. Every entry takes the
 * vector's long address with its Java wrapper, and element arguments are passed as an address and
 * a wrapper in the same way. Results are addresses, sizes or flags.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfTextToVideoClipParamModuleJNI {
  /**
   * Constructor entries return a fresh vector address. The wrapper's public constructor uses the
   * no-argument form.
   */
  public final static native long new_VectorOfTextToVideoClipParam__SWIG_0();
  public final static native long new_VectorOfTextToVideoClipParam__SWIG_1(long jarg1, VectorOfTextToVideoClipParam jarg1_);
  public final static native long new_VectorOfTextToVideoClipParam__SWIG_2(int jarg1, long jarg2, TextToVideoClipParam jarg2_);
  public final static native long VectorOfTextToVideoClipParam_capacity(long jarg1, VectorOfTextToVideoClipParam jarg1_);
  public final static native void VectorOfTextToVideoClipParam_clear(long jarg1, VectorOfTextToVideoClipParam jarg1_);
  public final static native void VectorOfTextToVideoClipParam_doAdd__SWIG_0(long jarg1, VectorOfTextToVideoClipParam jarg1_, long jarg2, TextToVideoClipParam jarg2_);
  public final static native void VectorOfTextToVideoClipParam_doAdd__SWIG_1(long jarg1, VectorOfTextToVideoClipParam jarg1_, int jarg2, long jarg3, TextToVideoClipParam jarg3_);
  /**
   * getItem wraps the address from doGet without ownership. The wrapper wraps the addresses from
   * doRemove and doSet with ownership.
   */
  public final static native long VectorOfTextToVideoClipParam_doGet(long jarg1, VectorOfTextToVideoClipParam jarg1_, int jarg2);
  public final static native long VectorOfTextToVideoClipParam_doRemove(long jarg1, VectorOfTextToVideoClipParam jarg1_, int jarg2);
  public final static native void VectorOfTextToVideoClipParam_doRemoveRange(long jarg1, VectorOfTextToVideoClipParam jarg1_, int jarg2, int jarg3);
  public final static native long VectorOfTextToVideoClipParam_doSet(long jarg1, VectorOfTextToVideoClipParam jarg1_, int jarg2, long jarg3, TextToVideoClipParam jarg3_);
  public final static native int VectorOfTextToVideoClipParam_doSize(long jarg1, VectorOfTextToVideoClipParam jarg1_);
  public final static native boolean VectorOfTextToVideoClipParam_isEmpty(long jarg1, VectorOfTextToVideoClipParam jarg1_);
  public final static native void VectorOfTextToVideoClipParam_reserve(long jarg1, VectorOfTextToVideoClipParam jarg1_, long jarg2);
  /**
   * Takes only the address. The wrapper's delete reaches it for owned vectors only.
   */
  public final static native void delete_VectorOfTextToVideoClipParam(long jarg1);
}
