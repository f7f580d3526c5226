/*
 * Declares the static native entry points behind VectorOfUpdateValueParam. Each instance operation
 * takes the raw vector handle followed by the Java proxy, and each element operation passes an
 * UpdateValueParam both as a raw pointer and as its proxy. Entries that return long give native
 * addresses, which callers wrap in proxy objects.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfUpdateValueParamModuleJNI {
   public static final native long new_VectorOfUpdateValueParam__SWIG_0();

   /**
    * Builds a vector from another vector, which is given as both a handle and a proxy.
    */
   public static final native long new_VectorOfUpdateValueParam__SWIG_1(long otherPtr, VectorOfUpdateValueParam other);

   public static final native void delete_VectorOfUpdateValueParam(long vectorPtr);

   public static final native long VectorOfUpdateValueParam_doGet(long vectorPtr, VectorOfUpdateValueParam vector, int index);

   /**
    * Returns the removed element's address, which the wrapper class wraps as an owning
    * UpdateValueParam.
    */
   public static final native long VectorOfUpdateValueParam_doRemove(long vectorPtr, VectorOfUpdateValueParam vector, int index);

   public static final native void VectorOfUpdateValueParam_doAdd__SWIG_0(long vectorPtr, VectorOfUpdateValueParam vector, long valuePtr, UpdateValueParam value);

   public static final native void VectorOfUpdateValueParam_doAdd__SWIG_1(long vectorPtr, VectorOfUpdateValueParam vector, int index, long valuePtr, UpdateValueParam value);

   public static final native int VectorOfUpdateValueParam_doSize(long vectorPtr, VectorOfUpdateValueParam vector);

   public static final native long VectorOfUpdateValueParam_doSet(long vectorPtr, VectorOfUpdateValueParam vector, int index, long valuePtr, UpdateValueParam value);

   public static final native void VectorOfUpdateValueParam_doRemoveRange(long vectorPtr, VectorOfUpdateValueParam vector, int fromIndex, int toIndex);

   public static final native void VectorOfUpdateValueParam_clear(long vectorPtr, VectorOfUpdateValueParam vector);

   public static final native long VectorOfUpdateValueParam_capacity(long vectorPtr, VectorOfUpdateValueParam vector);

   public static final native void VectorOfUpdateValueParam_reserve(long vectorPtr, VectorOfUpdateValueParam vector, long capacity);

   /**
    * Builds a vector from a count and one element, passed as both a pointer and a proxy.
    */
   public static final native long new_VectorOfUpdateValueParam__SWIG_2(int count, long valuePtr, UpdateValueParam value);

   public static final native boolean VectorOfUpdateValueParam_isEmpty(long vectorPtr, VectorOfUpdateValueParam vector);
}
