/*
 * Declares the static native entry points behind VectorOfTextSegParam. Each vector operation takes
 * the vector's raw address plus its Java wrapper, and each element crosses as a pointer plus its
 * TextSegParam object.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfTextSegParamModuleJNI {
   /**
    * Returns the address of a new empty vector, which the no-argument VectorOfTextSegParam
    * constructor wraps as owned.
    */
   public static final native long new_VectorOfTextSegParam__SWIG_0();

   public static final native long new_VectorOfTextSegParam__SWIG_1(long otherPtr, VectorOfTextSegParam other);

   public static final native long new_VectorOfTextSegParam__SWIG_2(int count, long valuePtr, TextSegParam value);

   /**
    * Returns the removed element's address, which the caller wraps as owned.
    */
   public static final native long VectorOfTextSegParam_doRemove(long selfPtr, VectorOfTextSegParam self, int index);

   /**
    * Returns an element's address, which the caller wraps as not owned.
    */
   public static final native long VectorOfTextSegParam_doGet(long selfPtr, VectorOfTextSegParam self, int index);

   /**
    * Returns the replaced element's address, which the caller wraps as owned.
    */
   public static final native long VectorOfTextSegParam_doSet(long selfPtr, VectorOfTextSegParam self, int index, long valuePtr, TextSegParam value);

   public static final native void VectorOfTextSegParam_doAdd__SWIG_0(long selfPtr, VectorOfTextSegParam self, long valuePtr, TextSegParam value);

   public static final native void VectorOfTextSegParam_doAdd__SWIG_1(long selfPtr, VectorOfTextSegParam self, int index, long valuePtr, TextSegParam value);

   public static final native int VectorOfTextSegParam_doSize(long selfPtr, VectorOfTextSegParam self);

   public static final native void VectorOfTextSegParam_clear(long selfPtr, VectorOfTextSegParam self);

   public static final native void VectorOfTextSegParam_doRemoveRange(long selfPtr, VectorOfTextSegParam self, int fromIndex, int toIndex);

   public static final native boolean VectorOfTextSegParam_isEmpty(long selfPtr, VectorOfTextSegParam self);

   public static final native long VectorOfTextSegParam_capacity(long selfPtr, VectorOfTextSegParam self);

   public static final native void VectorOfTextSegParam_reserve(long selfPtr, VectorOfTextSegParam self, long capacity);

   /**
    * Called from VectorOfTextSegParam.delete only when that wrapper owns the vector.
    */
   public static final native void delete_VectorOfTextSegParam(long selfPtr);
}
