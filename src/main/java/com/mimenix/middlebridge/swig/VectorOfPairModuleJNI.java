/*
 * Declares the static native methods that VectorOfPair uses for its native vector: create, free,
 * element access, insertion, removal, size, clear and emptiness. The vector address travels as a
 * long, and so do the addresses of element pairs. The extra VectorOfPair argument keeps the
 * wrapper reachable for the length of each call. Calling any of them before the library that
 * provides them is loaded throws UnsatisfiedLinkError.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfPairModuleJNI {
  public static final native long new_VectorOfPair__SWIG_0();
  /**
   * Takes only the address; VectorOfPair.delete calls it only while swigCMemOwn is true.
   */
  public static final native void delete_VectorOfPair(long jarg1);
  public static final native long VectorOfPair_doGet(long jarg1, VectorOfPair jarg1_, int jarg2);
  public static final native long VectorOfPair_doSet(long jarg1, VectorOfPair jarg1_, int jarg2, long jarg3);
  public static final native void VectorOfPair_doAdd__SWIG_0(long jarg1, VectorOfPair jarg1_, long jarg2);
  public static final native void VectorOfPair_doAdd__SWIG_1(long jarg1, VectorOfPair jarg1_, int jarg2, long jarg3);
  public static final native long VectorOfPair_doRemove(long jarg1, VectorOfPair jarg1_, int jarg2);
  public static final native void VectorOfPair_doRemoveRange(long jarg1, VectorOfPair jarg1_, int jarg2, int jarg3);
  public static final native int VectorOfPair_doSize(long jarg1, VectorOfPair jarg1_);
  public static final native void VectorOfPair_clear(long jarg1, VectorOfPair jarg1_);
  public static final native boolean VectorOfPair_isEmpty(long jarg1, VectorOfPair jarg1_);
  public static final native long new_VectorOfPair__SWIG_1(long jarg1, VectorOfPair jarg1_);
  public static final native long VectorOfPair_capacity(long jarg1, VectorOfPair jarg1_);
  public static final native void VectorOfPair_reserve(long jarg1, VectorOfPair jarg1_, long jarg2);
  public static final native long new_VectorOfPair__SWIG_2(int jarg1, long jarg2);
}
