/*
 * Declares the native functions that VectorOfMaterialVideoEffect relies on. The class has package
 * access, so only code in com.mimenix.middlebridge.swig can call them directly. Each must be bound
 * by a loaded native library, or the first call throws UnsatisfiedLinkError.
 */
package com.mimenix.middlebridge.swig;

class VectorOfMaterialVideoEffectModuleJNI {
   /**
    * Returns the address that the no-argument VectorOfMaterialVideoEffect constructor wraps as
    * owned.
    */
   public static final native long new_VectorOfMaterialVideoEffect__SWIG_0();

   public static final native long new_VectorOfMaterialVideoEffect__SWIG_1(long otherPtr, VectorOfMaterialVideoEffect other);

   public static final native long new_VectorOfMaterialVideoEffect__SWIG_2(int count, long valuePtr, MaterialVideoEffect value);

   /**
    * Receives only the address; VectorOfMaterialVideoEffect.delete calls it at most once per
    * owning wrapper.
    */
   public static final native void delete_VectorOfMaterialVideoEffect(long vectorPtr);

   public static final native void VectorOfMaterialVideoEffect_clear(long vectorPtr, VectorOfMaterialVideoEffect vector);

   /**
    * The vector address and wrapper come first, then an element as its address plus the object;
    * the __SWIG_1 form adds an int index before the element.
    */
   public static final native void VectorOfMaterialVideoEffect_doAdd__SWIG_0(long vectorPtr, VectorOfMaterialVideoEffect vector, long itemPtr, MaterialVideoEffect item);

   public static final native void VectorOfMaterialVideoEffect_doAdd__SWIG_1(long vectorPtr, VectorOfMaterialVideoEffect vector, int index, long itemPtr, MaterialVideoEffect item);

   public static final native long VectorOfMaterialVideoEffect_doGet(long vectorPtr, VectorOfMaterialVideoEffect vector, int index);

   public static final native long VectorOfMaterialVideoEffect_doRemove(long vectorPtr, VectorOfMaterialVideoEffect vector, int index);

   public static final native void VectorOfMaterialVideoEffect_doRemoveRange(long vectorPtr, VectorOfMaterialVideoEffect vector, int fromIndex, int toIndex);

   public static final native long VectorOfMaterialVideoEffect_doSet(long vectorPtr, VectorOfMaterialVideoEffect vector, int index, long itemPtr, MaterialVideoEffect item);

   public static final native int VectorOfMaterialVideoEffect_doSize(long vectorPtr, VectorOfMaterialVideoEffect vector);

   /**
    * capacity and reserve work in long, while doSize returns an int.
    */
   public static final native long VectorOfMaterialVideoEffect_capacity(long vectorPtr, VectorOfMaterialVideoEffect vector);

   public static final native void VectorOfMaterialVideoEffect_reserve(long vectorPtr, VectorOfMaterialVideoEffect vector, long newCapacity);

   public static final native boolean VectorOfMaterialVideoEffect_isEmpty(long vectorPtr, VectorOfMaterialVideoEffect vector);
}
