package com.mimenix.middlebridge.swig;

/**
 * Static native entry points for a native vector of MaterialVideoEffect; every handle is a raw
 * native pointer passed as a long, and each Java wrapper is passed alongside it.
 */
public class VectorOfMaterialVideoEffectModuleJNI {
  public static final native long new_VectorOfMaterialVideoEffect__SWIG_0();
  public static final native long new_VectorOfMaterialVideoEffect__SWIG_1(long jarg1, VectorOfMaterialVideoEffect jarg1_);
  public static final native long new_VectorOfMaterialVideoEffect__SWIG_2(int jarg1, long jarg2, MaterialVideoEffect jarg2_);
  /**
   * Frees the native vector; call it at most once per pointer, and only for a vector whose memory
   * the Java side owns.
   */
  public static final native void delete_VectorOfMaterialVideoEffect(long jarg1);
  public static final native boolean VectorOfMaterialVideoEffect_isEmpty(long jarg1, VectorOfMaterialVideoEffect jarg1_);
  public static final native void VectorOfMaterialVideoEffect_reserve(long jarg1, VectorOfMaterialVideoEffect jarg1_, long jarg2);
  public static final native long VectorOfMaterialVideoEffect_capacity(long jarg1, VectorOfMaterialVideoEffect jarg1_);
  public static final native void VectorOfMaterialVideoEffect_clear(long jarg1, VectorOfMaterialVideoEffect jarg1_);
  public static final native void VectorOfMaterialVideoEffect_doAdd__SWIG_0(long jarg1, VectorOfMaterialVideoEffect jarg1_, long jarg2, MaterialVideoEffect jarg2_);
  public static final native void VectorOfMaterialVideoEffect_doAdd__SWIG_1(long jarg1, VectorOfMaterialVideoEffect jarg1_, int jarg2, long jarg3, MaterialVideoEffect jarg3_);
  /**
   * Returns a pointer to the removed element, which the caller must wrap and take ownership of.
   */
  public static final native long VectorOfMaterialVideoEffect_doRemove(long jarg1, VectorOfMaterialVideoEffect jarg1_, int jarg2);
  /**
   * Returns a pointer into the live vector, valid only while the vector and that slot are
   * unchanged.
   */
  public static final native long VectorOfMaterialVideoEffect_doGet(long jarg1, VectorOfMaterialVideoEffect jarg1_, int jarg2);
  public static final native long VectorOfMaterialVideoEffect_doSet(long jarg1, VectorOfMaterialVideoEffect jarg1_, int jarg2, long jarg3, MaterialVideoEffect jarg3_);
  public static final native int VectorOfMaterialVideoEffect_doSize(long jarg1, VectorOfMaterialVideoEffect jarg1_);
  public static final native void VectorOfMaterialVideoEffect_doRemoveRange(long jarg1, VectorOfMaterialVideoEffect jarg1_, int jarg2, int jarg3);
}
