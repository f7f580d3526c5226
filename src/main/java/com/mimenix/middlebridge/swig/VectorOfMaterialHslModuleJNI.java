/*
 * Declares the native functions behind VectorOfMaterialHsl. None has a Java body, so a native
 * library binding them must be loaded before the first call, or that call throws
 * UnsatisfiedLinkError.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfMaterialHslModuleJNI {
   /**
    * Returns a new vector's address, which the no-argument VectorOfMaterialHsl constructor wraps
    * with ownership.
    */
   public static final native long new_VectorOfMaterialHsl__SWIG_0();

   public static final native long new_VectorOfMaterialHsl__SWIG_1(long otherPtr, VectorOfMaterialHsl other);

   public static final native long new_VectorOfMaterialHsl__SWIG_2(int count, long valuePtr, MaterialHsl value);

   /**
    * Takes only the address, without the wrapper; VectorOfMaterialHsl.delete calls it at most once
    * per owning wrapper.
    */
   public static final native void delete_VectorOfMaterialHsl(long vectorPtr);

   public static final native void VectorOfMaterialHsl_clear(long vectorPtr, VectorOfMaterialHsl vector);

   /**
    * Element arguments come as an address plus the MaterialHsl object, after the vector's own
    * address and wrapper.
    */
   public static final native void VectorOfMaterialHsl_doAdd__SWIG_0(long vectorPtr, VectorOfMaterialHsl vector, long itemPtr, MaterialHsl item);

   public static final native void VectorOfMaterialHsl_doAdd__SWIG_1(long vectorPtr, VectorOfMaterialHsl vector, int index, long itemPtr, MaterialHsl item);

   public static final native long VectorOfMaterialHsl_doGet(long vectorPtr, VectorOfMaterialHsl vector, int index);

   public static final native long VectorOfMaterialHsl_doRemove(long vectorPtr, VectorOfMaterialHsl vector, int index);

   public static final native void VectorOfMaterialHsl_doRemoveRange(long vectorPtr, VectorOfMaterialHsl vector, int fromIndex, int toIndex);

   public static final native long VectorOfMaterialHsl_doSet(long vectorPtr, VectorOfMaterialHsl vector, int index, long itemPtr, MaterialHsl item);

   public static final native int VectorOfMaterialHsl_doSize(long vectorPtr, VectorOfMaterialHsl vector);

   /**
    * Capacity values are long, while doSize returns an int.
    */
   public static final native long VectorOfMaterialHsl_capacity(long vectorPtr, VectorOfMaterialHsl vector);

   public static final native void VectorOfMaterialHsl_reserve(long vectorPtr, VectorOfMaterialHsl vector, long newCapacity);

   public static final native boolean VectorOfMaterialHsl_isEmpty(long vectorPtr, VectorOfMaterialHsl vector);
}
