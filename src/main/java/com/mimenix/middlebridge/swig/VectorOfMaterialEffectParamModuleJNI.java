/*
 * Declares the static native methods that VectorOfMaterialEffectParam calls. The JVM resolves them
 * against a loaded native library, and an unresolved one throws UnsatisfiedLinkError at its first
 * call. Most take the vector's address followed by its Java wrapper.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfMaterialEffectParamModuleJNI {
  public static final native long VectorOfMaterialEffectParam_capacity(long cPtr, VectorOfMaterialEffectParam vectorOfMaterialEffectParam);

  public static final native void VectorOfMaterialEffectParam_clear(long cPtr, VectorOfMaterialEffectParam vectorOfMaterialEffectParam);

  public static final native void VectorOfMaterialEffectParam_doAdd__SWIG_0(long cPtr, VectorOfMaterialEffectParam vectorOfMaterialEffectParam, long itemPtr, MaterialEffectParam materialEffectParam);

  public static final native void VectorOfMaterialEffectParam_doAdd__SWIG_1(long cPtr, VectorOfMaterialEffectParam vectorOfMaterialEffectParam, int index, long itemPtr, MaterialEffectParam materialEffectParam);

  /**
   * Returns an element address that getAt wraps with ownership false.
   */
  public static final native long VectorOfMaterialEffectParam_doGet(long cPtr, VectorOfMaterialEffectParam vectorOfMaterialEffectParam, int index);

  /**
   * Returns the removed element's address, which removeAt wraps with ownership true.
   */
  public static final native long VectorOfMaterialEffectParam_doRemove(long cPtr, VectorOfMaterialEffectParam vectorOfMaterialEffectParam, int index);

  /**
   * fromIndex and toIndex arrive exactly as AbstractList.removeRange passes them.
   */
  public static final native void VectorOfMaterialEffectParam_doRemoveRange(long cPtr, VectorOfMaterialEffectParam vectorOfMaterialEffectParam, int fromIndex, int toIndex);

  public static final native long VectorOfMaterialEffectParam_doSet(long cPtr, VectorOfMaterialEffectParam vectorOfMaterialEffectParam, int index, long itemPtr, MaterialEffectParam materialEffectParam);

  public static final native int VectorOfMaterialEffectParam_doSize(long cPtr, VectorOfMaterialEffectParam vectorOfMaterialEffectParam);

  public static final native boolean VectorOfMaterialEffectParam_isEmpty(long cPtr, VectorOfMaterialEffectParam vectorOfMaterialEffectParam);

  public static final native void VectorOfMaterialEffectParam_reserve(long cPtr, VectorOfMaterialEffectParam vectorOfMaterialEffectParam, long capacity);

  /**
   * Takes the address alone; delete calls it only while the wrapper owns the vector.
   */
  public static final native void delete_VectorOfMaterialEffectParam(long cPtr);

  public static final native long new_VectorOfMaterialEffectParam__SWIG_0();

  /**
   * Builds a vector from another vector's address, passing that vector's wrapper too.
   */
  public static final native long new_VectorOfMaterialEffectParam__SWIG_1(long otherPtr, VectorOfMaterialEffectParam other);

  /**
   * Builds a vector from a count and an element address, passing the element's wrapper too.
   */
  public static final native long new_VectorOfMaterialEffectParam__SWIG_2(int count, long itemPtr, MaterialEffectParam materialEffectParam);
}
