package com.mimenix.middlebridge.swig;

/**
 * Static native entry points for the vector of AnimMaterialParam. Each long argument is a raw
 * native address; the object passed beside it keeps that Java wrapper reachable, so it cannot be
 * finalized and freed while the native call is still running.
 */
public class VectorOfAnimMaterialParamModuleJNI {
  public static final native long new_VectorOfAnimMaterialParam__SWIG_0();
  public static final native long new_VectorOfAnimMaterialParam__SWIG_1(long jarg1, VectorOfAnimMaterialParam jarg1_);
  public static final native long new_VectorOfAnimMaterialParam__SWIG_2(int jarg1, long jarg2, AnimMaterialParam jarg2_);
  /**
   * Frees the native vector at the given address. It must be called at most once per address, and
   * only by the owning wrapper.
   */
  public static final native void delete_VectorOfAnimMaterialParam(long jarg1);
  public static final native long VectorOfAnimMaterialParam_capacity(long jarg1, VectorOfAnimMaterialParam jarg1_);
  public static final native void VectorOfAnimMaterialParam_reserve(long jarg1, VectorOfAnimMaterialParam jarg1_, long jarg2);
  public static final native boolean VectorOfAnimMaterialParam_isEmpty(long jarg1, VectorOfAnimMaterialParam jarg1_);
  public static final native void VectorOfAnimMaterialParam_clear(long jarg1, VectorOfAnimMaterialParam jarg1_);
  /**
   * The two doAdd overloads, append and insert at an index, are told apart by the __SWIG_0 and
   * __SWIG_1 suffixes.
   */
  public static final native void VectorOfAnimMaterialParam_doAdd__SWIG_0(long jarg1, VectorOfAnimMaterialParam jarg1_, long jarg2, AnimMaterialParam jarg2_);
  public static final native void VectorOfAnimMaterialParam_doAdd__SWIG_1(long jarg1, VectorOfAnimMaterialParam jarg1_, int jarg2, long jarg3, AnimMaterialParam jarg3_);
  public static final native long VectorOfAnimMaterialParam_doRemove(long jarg1, VectorOfAnimMaterialParam jarg1_, int jarg2);
  public static final native long VectorOfAnimMaterialParam_doGet(long jarg1, VectorOfAnimMaterialParam jarg1_, int jarg2);
  public static final native long VectorOfAnimMaterialParam_doSet(long jarg1, VectorOfAnimMaterialParam jarg1_, int jarg2, long jarg3, AnimMaterialParam jarg3_);
  public static final native void VectorOfAnimMaterialParam_doRemoveRange(long jarg1, VectorOfAnimMaterialParam jarg1_, int jarg2, int jarg3);
  public static final native int VectorOfAnimMaterialParam_doSize(long jarg1, VectorOfAnimMaterialParam jarg1_);
}
