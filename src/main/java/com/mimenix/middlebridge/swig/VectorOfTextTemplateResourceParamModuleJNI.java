/*
 * Declares the native operations for a vector of TextTemplateResourceParam elements that lives in
 * native memory. Every member is a static native method, so Java hands in plain values and gets
 * back addresses, sizes or flags. A vector is named by its long address, passed next to the Java
 * wrapper object that holds that address. An element argument is passed the same way, as an
 * address followed by its wrapper.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfTextTemplateResourceParamModuleJNI {
  /**
   * Each of the three constructor entries returns the address of a new native vector. One takes no
   * arguments, one takes another vector's address with its wrapper, and one takes an int with one
   * element.
   */
  public final static native long new_VectorOfTextTemplateResourceParam__SWIG_0();
  public final static native long new_VectorOfTextTemplateResourceParam__SWIG_1(long jarg1, VectorOfTextTemplateResourceParam jarg1_);
  public final static native long new_VectorOfTextTemplateResourceParam__SWIG_2(int jarg1, long jarg2, TextTemplateResourceParam jarg2_);
  public final static native long VectorOfTextTemplateResourceParam_capacity(long jarg1, VectorOfTextTemplateResourceParam jarg1_);
  public final static native void VectorOfTextTemplateResourceParam_clear(long jarg1, VectorOfTextTemplateResourceParam jarg1_);
  public final static native void VectorOfTextTemplateResourceParam_doAdd__SWIG_0(long jarg1, VectorOfTextTemplateResourceParam jarg1_, long jarg2, TextTemplateResourceParam jarg2_);
  public final static native void VectorOfTextTemplateResourceParam_doAdd__SWIG_1(long jarg1, VectorOfTextTemplateResourceParam jarg1_, int jarg2, long jarg3, TextTemplateResourceParam jarg3_);
  /**
   * doGet, doRemove and doSet take an int position and return an element's address as a long, so
   * any wrapper for the result must be built around that number.
   */
  public final static native long VectorOfTextTemplateResourceParam_doGet(long jarg1, VectorOfTextTemplateResourceParam jarg1_, int jarg2);
  public final static native long VectorOfTextTemplateResourceParam_doRemove(long jarg1, VectorOfTextTemplateResourceParam jarg1_, int jarg2);
  public final static native void VectorOfTextTemplateResourceParam_doRemoveRange(long jarg1, VectorOfTextTemplateResourceParam jarg1_, int jarg2, int jarg3);
  public final static native long VectorOfTextTemplateResourceParam_doSet(long jarg1, VectorOfTextTemplateResourceParam jarg1_, int jarg2, long jarg3, TextTemplateResourceParam jarg3_);
  public final static native int VectorOfTextTemplateResourceParam_doSize(long jarg1, VectorOfTextTemplateResourceParam jarg1_);
  public final static native boolean VectorOfTextTemplateResourceParam_isEmpty(long jarg1, VectorOfTextTemplateResourceParam jarg1_);
  public final static native void VectorOfTextTemplateResourceParam_reserve(long jarg1, VectorOfTextTemplateResourceParam jarg1_, long jarg2);
  /**
   * Frees the vector at the given address and, unlike the other entries, takes no wrapper object.
   */
  public final static native void delete_VectorOfTextTemplateResourceParam(long jarg1);
}
