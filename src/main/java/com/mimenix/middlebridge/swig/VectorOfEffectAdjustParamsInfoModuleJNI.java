/*
 * Declares the static native functions behind VectorOfEffectAdjustParamsInfo, each of which needs
 * a matching native implementation at run time. Every vector operation takes the vector's address
 * as a long, then the Java wrapper, then any index, element address or element wrapper.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfEffectAdjustParamsInfoModuleJNI {
  public static final native long VectorOfEffectAdjustParamsInfo_capacity(long cPtr, VectorOfEffectAdjustParamsInfo vectorOfEffectAdjustParamsInfo);

  public static final native void VectorOfEffectAdjustParamsInfo_clear(long cPtr, VectorOfEffectAdjustParamsInfo vectorOfEffectAdjustParamsInfo);

  public static final native void VectorOfEffectAdjustParamsInfo_doAdd__SWIG_0(long cPtr, VectorOfEffectAdjustParamsInfo vectorOfEffectAdjustParamsInfo, long elementPtr, EffectAdjustParamsInfo effectAdjustParamsInfo);

  public static final native void VectorOfEffectAdjustParamsInfo_doAdd__SWIG_1(long cPtr, VectorOfEffectAdjustParamsInfo vectorOfEffectAdjustParamsInfo, int index, long elementPtr, EffectAdjustParamsInfo effectAdjustParamsInfo);

  /**
   * Returns an element address as a long. The Java caller maps 0 to null and wraps any other
   * value.
   */
  public static final native long VectorOfEffectAdjustParamsInfo_doGet(long cPtr, VectorOfEffectAdjustParamsInfo vectorOfEffectAdjustParamsInfo, int index);

  public static final native long VectorOfEffectAdjustParamsInfo_doRemove(long cPtr, VectorOfEffectAdjustParamsInfo vectorOfEffectAdjustParamsInfo, int index);

  /**
   * fromIndex and toIndex arrive exactly as removeRange received them, with no Java-side bounds
   * check.
   */
  public static final native void VectorOfEffectAdjustParamsInfo_doRemoveRange(long cPtr, VectorOfEffectAdjustParamsInfo vectorOfEffectAdjustParamsInfo, int fromIndex, int toIndex);

  /**
   * Receives both the new element's address and its wrapper, and returns an address that the
   * caller wraps as the result of set.
   */
  public static final native long VectorOfEffectAdjustParamsInfo_doSet(long cPtr, VectorOfEffectAdjustParamsInfo vectorOfEffectAdjustParamsInfo, int index, long elementPtr, EffectAdjustParamsInfo effectAdjustParamsInfo);

  public static final native int VectorOfEffectAdjustParamsInfo_doSize(long cPtr, VectorOfEffectAdjustParamsInfo vectorOfEffectAdjustParamsInfo);

  public static final native boolean VectorOfEffectAdjustParamsInfo_isEmpty(long cPtr, VectorOfEffectAdjustParamsInfo vectorOfEffectAdjustParamsInfo);

  public static final native void VectorOfEffectAdjustParamsInfo_reserve(long cPtr, VectorOfEffectAdjustParamsInfo vectorOfEffectAdjustParamsInfo, long capacity);

  /**
   * The only operation that takes no wrapper argument. The Java delete method calls it at most
   * once per owned vector, because it clears swigCMemOwn first.
   */
  public static final native void delete_VectorOfEffectAdjustParamsInfo(long cPtr);

  /**
   * Its result is the address that the public no-argument constructor adopts, with ownership.
   */
  public static final native long new_VectorOfEffectAdjustParamsInfo__SWIG_0();

  public static final native long new_VectorOfEffectAdjustParamsInfo__SWIG_1(long otherPtr, VectorOfEffectAdjustParamsInfo other);

  public static final native long new_VectorOfEffectAdjustParamsInfo__SWIG_2(int count, long elementPtr, EffectAdjustParamsInfo effectAdjustParamsInfo);
}
