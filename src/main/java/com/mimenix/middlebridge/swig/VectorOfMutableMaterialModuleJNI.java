/*
 * Declares the static native entry points behind VectorOfMutableMaterial. Each one takes the
 * vector's handle as jarg1 and the Java wrapper as jarg1_, and element arguments come as a handle
 * plus the MutableMaterial object. For element results, a long of zero is turned into null by the
 * wrapper.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfMutableMaterialModuleJNI {
  /**
   * Returns the handle of a new empty vector for the public constructor, which takes ownership.
   */
  public static final native long new_VectorOfMutableMaterial__SWIG_0();
  public static final native long new_VectorOfMutableMaterial__SWIG_1(long jarg1, VectorOfMutableMaterial jarg1_);
  public static final native long new_VectorOfMutableMaterial__SWIG_2(int jarg1, long jarg2, MutableMaterial jarg2_);
  public static final native void delete_VectorOfMutableMaterial(long jarg1);
  public static final native boolean VectorOfMutableMaterial_isEmpty(long jarg1, VectorOfMutableMaterial jarg1_);
  public static final native void VectorOfMutableMaterial_reserve(long jarg1, VectorOfMutableMaterial jarg1_, long jarg2);
  public static final native long VectorOfMutableMaterial_capacity(long jarg1, VectorOfMutableMaterial jarg1_);
  public static final native void VectorOfMutableMaterial_clear(long jarg1, VectorOfMutableMaterial jarg1_);
  /**
   * Appends an element; addElement calls it.
   */
  public static final native void VectorOfMutableMaterial_doAdd__SWIG_0(long jarg1, VectorOfMutableMaterial jarg1_, long jarg2, MutableMaterial jarg2_);
  /**
   * Inserts at index jarg2; addAt calls it.
   */
  public static final native void VectorOfMutableMaterial_doAdd__SWIG_1(long jarg1, VectorOfMutableMaterial jarg1_, int jarg2, long jarg3, MutableMaterial jarg3_);
  /**
   * Returns the removed element's handle, or zero, which removeAt turns into null.
   */
  public static final native long VectorOfMutableMaterial_doRemove(long jarg1, VectorOfMutableMaterial jarg1_, int jarg2);
  /**
   * getAt wraps the handle this returns with ownership true.
   */
  public static final native long VectorOfMutableMaterial_doGet(long jarg1, VectorOfMutableMaterial jarg1_, int jarg2);
  public static final native long VectorOfMutableMaterial_doSet(long jarg1, VectorOfMutableMaterial jarg1_, int jarg2, long jarg3, MutableMaterial jarg3_);
  public static final native int VectorOfMutableMaterial_doSize(long jarg1, VectorOfMutableMaterial jarg1_);
  /**
   * The two ints are removeRange's bounds, passed through in order.
   */
  public static final native void VectorOfMutableMaterial_doRemoveRange(long jarg1, VectorOfMutableMaterial jarg1_, int jarg2, int jarg3);
}
