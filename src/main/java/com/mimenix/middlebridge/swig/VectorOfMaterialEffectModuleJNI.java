/*
 * Declares the native entry points behind VectorOfMaterialEffect. The JVM binds each static native
 * method to an implementation in a loaded library, and calling one before that library is loaded
 * throws UnsatisfiedLinkError. Vector operations take the vector address first and the wrapper
 * object second; element arguments likewise pair an address with its MaterialEffect.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfMaterialEffectModuleJNI {
  public static final native long VectorOfMaterialEffect_capacity(long cPtr, VectorOfMaterialEffect vectorOfMaterialEffect);

  public static final native void VectorOfMaterialEffect_clear(long cPtr, VectorOfMaterialEffect vectorOfMaterialEffect);

  /**
   * Appends an element; the __SWIG_1 overload below also takes an insertion index.
   */
  public static final native void VectorOfMaterialEffect_doAdd__SWIG_0(long cPtr, VectorOfMaterialEffect vectorOfMaterialEffect, long itemPtr, MaterialEffect materialEffect);

  public static final native void VectorOfMaterialEffect_doAdd__SWIG_1(long cPtr, VectorOfMaterialEffect vectorOfMaterialEffect, int index, long itemPtr, MaterialEffect materialEffect);

  public static final native long VectorOfMaterialEffect_doGet(long cPtr, VectorOfMaterialEffect vectorOfMaterialEffect, int index);

  public static final native long VectorOfMaterialEffect_doRemove(long cPtr, VectorOfMaterialEffect vectorOfMaterialEffect, int index);

  public static final native void VectorOfMaterialEffect_doRemoveRange(long cPtr, VectorOfMaterialEffect vectorOfMaterialEffect, int fromIndex, int toIndex);

  public static final native long VectorOfMaterialEffect_doSet(long cPtr, VectorOfMaterialEffect vectorOfMaterialEffect, int index, long itemPtr, MaterialEffect materialEffect);

  public static final native int VectorOfMaterialEffect_doSize(long cPtr, VectorOfMaterialEffect vectorOfMaterialEffect);

  public static final native boolean VectorOfMaterialEffect_isEmpty(long cPtr, VectorOfMaterialEffect vectorOfMaterialEffect);

  /**
   * Takes the requested capacity as a long, the same type that capacity returns.
   */
  public static final native void VectorOfMaterialEffect_reserve(long cPtr, VectorOfMaterialEffect vectorOfMaterialEffect, long capacity);

  /**
   * Takes only the address, because delete calls it when the wrapper has finished with the vector.
   */
  public static final native void delete_VectorOfMaterialEffect(long cPtr);

  /**
   * Returns the address of a new native vector; the wrapper's public constructor stores it with
   * ownership true.
   */
  public static final native long new_VectorOfMaterialEffect__SWIG_0();

  public static final native long new_VectorOfMaterialEffect__SWIG_1(long otherPtr, VectorOfMaterialEffect other);

  public static final native long new_VectorOfMaterialEffect__SWIG_2(int count, long itemPtr, MaterialEffect materialEffect);
}
