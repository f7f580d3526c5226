/*
 * Declares the native operations behind VectorOfTextTemplateTextInfoParam. Each call takes the
 * vector's long address together with the wrapper holding it, and element arguments arrive the
 * same way. The wrapper uses the no-argument constructor, isEmpty, clear, doSize, both doAdd
 * forms, doGet, doRemove, doSet, doRemoveRange and delete.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfTextTemplateTextInfoParamModuleJNI {
  /**
   * The constructors return a new vector's address. The no-argument form is what the wrapper's
   * public constructor passes to its ownership-taking constructor.
   */
  public final static native long new_VectorOfTextTemplateTextInfoParam__SWIG_0();
  public final static native long new_VectorOfTextTemplateTextInfoParam__SWIG_1(long jarg1, VectorOfTextTemplateTextInfoParam jarg1_);
  public final static native long new_VectorOfTextTemplateTextInfoParam__SWIG_2(int jarg1, long jarg2, TextTemplateTextInfoParam jarg2_);
  public final static native long VectorOfTextTemplateTextInfoParam_capacity(long jarg1, VectorOfTextTemplateTextInfoParam jarg1_);
  public final static native void VectorOfTextTemplateTextInfoParam_clear(long jarg1, VectorOfTextTemplateTextInfoParam jarg1_);
  public final static native void VectorOfTextTemplateTextInfoParam_doAdd__SWIG_0(long jarg1, VectorOfTextTemplateTextInfoParam jarg1_, long jarg2, TextTemplateTextInfoParam jarg2_);
  public final static native void VectorOfTextTemplateTextInfoParam_doAdd__SWIG_1(long jarg1, VectorOfTextTemplateTextInfoParam jarg1_, int jarg2, long jarg3, TextTemplateTextInfoParam jarg3_);
  /**
   * The element address returned here is wrapped by getItem without ownership, while the addresses
   * from doRemove and doSet are wrapped with ownership.
   */
  public final static native long VectorOfTextTemplateTextInfoParam_doGet(long jarg1, VectorOfTextTemplateTextInfoParam jarg1_, int jarg2);
  public final static native long VectorOfTextTemplateTextInfoParam_doRemove(long jarg1, VectorOfTextTemplateTextInfoParam jarg1_, int jarg2);
  public final static native void VectorOfTextTemplateTextInfoParam_doRemoveRange(long jarg1, VectorOfTextTemplateTextInfoParam jarg1_, int jarg2, int jarg3);
  public final static native long VectorOfTextTemplateTextInfoParam_doSet(long jarg1, VectorOfTextTemplateTextInfoParam jarg1_, int jarg2, long jarg3, TextTemplateTextInfoParam jarg3_);
  public final static native int VectorOfTextTemplateTextInfoParam_doSize(long jarg1, VectorOfTextTemplateTextInfoParam jarg1_);
  public final static native boolean VectorOfTextTemplateTextInfoParam_isEmpty(long jarg1, VectorOfTextTemplateTextInfoParam jarg1_);
  public final static native void VectorOfTextTemplateTextInfoParam_reserve(long jarg1, VectorOfTextTemplateTextInfoParam jarg1_, long jarg2);
  /**
   * Receives only the address. The wrapper calls it once per owned vector, because its flag is
   * cleared first.
   */
  public final static native void delete_VectorOfTextTemplateTextInfoParam(long jarg1);
}
