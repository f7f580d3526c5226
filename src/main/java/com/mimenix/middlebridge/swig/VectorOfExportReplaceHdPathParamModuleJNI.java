/*
 * Declares the native entry points behind VectorOfExportReplaceHdPathParam; a native library
 * implementing them must be loaded before any is called, or the JVM throws UnsatisfiedLinkError.
 * Vectors and elements cross as long handles, and most calls also take the Java wrapper object
 * next to its handle.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfExportReplaceHdPathParamModuleJNI {
   public static final native long new_VectorOfExportReplaceHdPathParam__SWIG_0();

   /**
    * Takes another vector's handle and wrapper and returns the handle of a new vector.
    */
   public static final native long new_VectorOfExportReplaceHdPathParam__SWIG_1(long otherPtr, VectorOfExportReplaceHdPathParam other);

   public static final native long VectorOfExportReplaceHdPathParam_capacity(long cPtr, VectorOfExportReplaceHdPathParam self);

   public static final native void VectorOfExportReplaceHdPathParam_reserve(long cPtr, VectorOfExportReplaceHdPathParam self, long capacity);

   public static final native boolean VectorOfExportReplaceHdPathParam_isEmpty(long cPtr, VectorOfExportReplaceHdPathParam self);

   public static final native void VectorOfExportReplaceHdPathParam_clear(long cPtr, VectorOfExportReplaceHdPathParam self);

   public static final native void VectorOfExportReplaceHdPathParam_doAdd__SWIG_0(long cPtr, VectorOfExportReplaceHdPathParam self, long elementPtr, ExportReplaceHdPathParam element);

   public static final native void VectorOfExportReplaceHdPathParam_doAdd__SWIG_1(long cPtr, VectorOfExportReplaceHdPathParam self, int index, long elementPtr, ExportReplaceHdPathParam element);

   /**
    * Returns the removed element's handle, which VectorOfExportReplaceHdPathParam wraps as an
    * owned object.
    */
   public static final native long VectorOfExportReplaceHdPathParam_doRemove(long cPtr, VectorOfExportReplaceHdPathParam self, int index);

   /**
    * Returns a handle that VectorOfExportReplaceHdPathParam treats as borrowed from the vector,
    * not owned.
    */
   public static final native long VectorOfExportReplaceHdPathParam_doGet(long cPtr, VectorOfExportReplaceHdPathParam self, int index);

   public static final native long VectorOfExportReplaceHdPathParam_doSet(long cPtr, VectorOfExportReplaceHdPathParam self, int index, long elementPtr, ExportReplaceHdPathParam element);

   public static final native int VectorOfExportReplaceHdPathParam_doSize(long cPtr, VectorOfExportReplaceHdPathParam self);

   public static final native void VectorOfExportReplaceHdPathParam_doRemoveRange(long cPtr, VectorOfExportReplaceHdPathParam self, int fromIndex, int toIndex);

   /**
    * Builds a vector from a count and one element handle, returning the new vector's handle.
    */
   public static final native long new_VectorOfExportReplaceHdPathParam__SWIG_2(int count, long valuePtr, ExportReplaceHdPathParam value);

   /**
    * Takes only the handle, since delete calls it after it has already given up ownership.
    */
   public static final native void delete_VectorOfExportReplaceHdPathParam(long cPtr);
}
