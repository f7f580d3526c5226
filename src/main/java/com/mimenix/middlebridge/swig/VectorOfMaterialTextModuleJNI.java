/*
 * Holds the native entry points used by VectorOfMaterialText. Each is static and bodiless, so
 * calling one before a native library has registered it throws UnsatisfiedLinkError.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfMaterialTextModuleJNI {
   /**
    * Supplies the address that the no-argument VectorOfMaterialText constructor wraps and owns.
    */
   public static final native long new_VectorOfMaterialText__SWIG_0();

   public static final native long new_VectorOfMaterialText__SWIG_1(long otherPtr, VectorOfMaterialText other);

   public static final native long new_VectorOfMaterialText__SWIG_2(int count, long valuePtr, MaterialText value);

   /**
    * VectorOfMaterialText.delete calls this at most once per owning wrapper, passing only the
    * address.
    */
   public static final native void delete_VectorOfMaterialText(long vectorPtr);

   public static final native void VectorOfMaterialText_clear(long vectorPtr, VectorOfMaterialText vector);

   /**
    * Vector calls take the vector's address and wrapper first. An element follows as its address
    * plus the MaterialText object, and the indexed overload puts the int index between them.
    */
   public static final native void VectorOfMaterialText_doAdd__SWIG_0(long vectorPtr, VectorOfMaterialText vector, long itemPtr, MaterialText item);

   public static final native void VectorOfMaterialText_doAdd__SWIG_1(long vectorPtr, VectorOfMaterialText vector, int index, long itemPtr, MaterialText item);

   public static final native long VectorOfMaterialText_doGet(long vectorPtr, VectorOfMaterialText vector, int index);

   public static final native long VectorOfMaterialText_doRemove(long vectorPtr, VectorOfMaterialText vector, int index);

   public static final native void VectorOfMaterialText_doRemoveRange(long vectorPtr, VectorOfMaterialText vector, int fromIndex, int toIndex);

   public static final native long VectorOfMaterialText_doSet(long vectorPtr, VectorOfMaterialText vector, int index, long itemPtr, MaterialText item);

   public static final native int VectorOfMaterialText_doSize(long vectorPtr, VectorOfMaterialText vector);

   /**
    * capacity and reserve use long values, whereas doSize yields an int.
    */
   public static final native long VectorOfMaterialText_capacity(long vectorPtr, VectorOfMaterialText vector);

   public static final native void VectorOfMaterialText_reserve(long vectorPtr, VectorOfMaterialText vector, long newCapacity);

   public static final native boolean VectorOfMaterialText_isEmpty(long vectorPtr, VectorOfMaterialText vector);
}
