/*
 * Declares static native methods for VectorOfEffectTemplateResource, each of which needs a native
 * implementation at run time. Vector operations take the vector's address as a long, then the
 * wrapper, then any index, element address and element wrapper.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfEffectTemplateResourceModuleJNI {
  public static final native long VectorOfEffectTemplateResource_capacity(long cPtr, VectorOfEffectTemplateResource vectorOfEffectTemplateResource);

  public static final native void VectorOfEffectTemplateResource_clear(long cPtr, VectorOfEffectTemplateResource vectorOfEffectTemplateResource);

  public static final native void VectorOfEffectTemplateResource_doAdd__SWIG_0(long cPtr, VectorOfEffectTemplateResource vectorOfEffectTemplateResource, long elementPtr, EffectTemplateResource effectTemplateResource);

  public static final native void VectorOfEffectTemplateResource_doAdd__SWIG_1(long cPtr, VectorOfEffectTemplateResource vectorOfEffectTemplateResource, int index, long elementPtr, EffectTemplateResource effectTemplateResource);

  /**
   * Returns an element address. VectorOfEffectTemplateResource maps 0 to null and wraps any other
   * value.
   */
  public static final native long VectorOfEffectTemplateResource_doGet(long cPtr, VectorOfEffectTemplateResource vectorOfEffectTemplateResource, int index);

  public static final native long VectorOfEffectTemplateResource_doRemove(long cPtr, VectorOfEffectTemplateResource vectorOfEffectTemplateResource, int index);

  /**
   * fromIndex and toIndex arrive exactly as removeRange received them.
   */
  public static final native void VectorOfEffectTemplateResource_doRemoveRange(long cPtr, VectorOfEffectTemplateResource vectorOfEffectTemplateResource, int fromIndex, int toIndex);

  public static final native long VectorOfEffectTemplateResource_doSet(long cPtr, VectorOfEffectTemplateResource vectorOfEffectTemplateResource, int index, long elementPtr, EffectTemplateResource effectTemplateResource);

  /**
   * Returns the count as an int, which size() passes through unchanged.
   */
  public static final native int VectorOfEffectTemplateResource_doSize(long cPtr, VectorOfEffectTemplateResource vectorOfEffectTemplateResource);

  public static final native boolean VectorOfEffectTemplateResource_isEmpty(long cPtr, VectorOfEffectTemplateResource vectorOfEffectTemplateResource);

  public static final native void VectorOfEffectTemplateResource_reserve(long cPtr, VectorOfEffectTemplateResource vectorOfEffectTemplateResource, long capacity);

  /**
   * The only operation without a wrapper argument. The Java delete calls it only when swigCMemOwn
   * is true.
   */
  public static final native void delete_VectorOfEffectTemplateResource(long cPtr);

  /**
   * Supplies the address that the public constructor adopts with ownership.
   */
  public static final native long new_VectorOfEffectTemplateResource__SWIG_0();

  public static final native long new_VectorOfEffectTemplateResource__SWIG_1(long otherPtr, VectorOfEffectTemplateResource other);

  public static final native long new_VectorOfEffectTemplateResource__SWIG_2(int count, long elementPtr, EffectTemplateResource effectTemplateResource);
}
