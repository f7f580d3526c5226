/*
 * Declares the native entry points behind VectorOfGraphPoint; a native library implementing them
 * must be loaded before first use, or the JVM throws UnsatisfiedLinkError. Vectors and points
 * cross as long handles, and most calls pair each handle with its Java wrapper.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfGraphPointModuleJNI {
   public static final native long new_VectorOfGraphPoint__SWIG_0();

   public static final native long new_VectorOfGraphPoint__SWIG_1(long otherPtr, VectorOfGraphPoint other);

   public static final native long VectorOfGraphPoint_capacity(long cPtr, VectorOfGraphPoint self);

   public static final native void VectorOfGraphPoint_reserve(long cPtr, VectorOfGraphPoint self, long capacity);

   public static final native boolean VectorOfGraphPoint_isEmpty(long cPtr, VectorOfGraphPoint self);

   public static final native void VectorOfGraphPoint_clear(long cPtr, VectorOfGraphPoint self);

   public static final native void VectorOfGraphPoint_doAdd__SWIG_0(long cPtr, VectorOfGraphPoint self, long pointPtr, GraphPoint point);

   public static final native void VectorOfGraphPoint_doAdd__SWIG_1(long cPtr, VectorOfGraphPoint self, int index, long pointPtr, GraphPoint point);

   /**
    * Returns the removed point's handle, or zero, which VectorOfGraphPoint maps to null.
    */
   public static final native long VectorOfGraphPoint_doRemove(long cPtr, VectorOfGraphPoint self, int index);

   public static final native long VectorOfGraphPoint_doGet(long cPtr, VectorOfGraphPoint self, int index);

   /**
    * Returns the replaced point's handle; zero becomes null on the Java side.
    */
   public static final native long VectorOfGraphPoint_doSet(long cPtr, VectorOfGraphPoint self, int index, long pointPtr, GraphPoint point);

   public static final native int VectorOfGraphPoint_doSize(long cPtr, VectorOfGraphPoint self);

   public static final native void VectorOfGraphPoint_doRemoveRange(long cPtr, VectorOfGraphPoint self, int fromIndex, int toIndex);

   /**
    * Builds a vector from a count and one point's handle and returns the new vector's handle.
    */
   public static final native long new_VectorOfGraphPoint__SWIG_2(int count, long valuePtr, GraphPoint value);

   public static final native void delete_VectorOfGraphPoint(long cPtr);
}
