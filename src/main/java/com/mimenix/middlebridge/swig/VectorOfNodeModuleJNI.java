/*
 * Declares the static native entry points that VectorOfNode calls to create, free, query and edit
 * its native vector. Each takes the vector's address as a long, and element handles also cross as
 * long addresses. Passing the wrapper object as well keeps it reachable during the call, so its
 * finalizer cannot free the vector mid-call. A call made before the library providing these
 * methods is loaded fails with UnsatisfiedLinkError.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfNodeModuleJNI {
  /**
   * Returns the address of a new empty vector, which the no-argument VectorOfNode constructor then
   * owns.
   */
  public static final native long new_VectorOfNode__SWIG_0();
  public static final native void delete_VectorOfNode(long jarg1);
  public static final native long VectorOfNode_doGet(long jarg1, VectorOfNode jarg1_, int jarg2);
  public static final native long VectorOfNode_doSet(long jarg1, VectorOfNode jarg1_, int jarg2, long jarg3);
  public static final native void VectorOfNode_doAdd__SWIG_0(long jarg1, VectorOfNode jarg1_, long jarg2);
  public static final native void VectorOfNode_doAdd__SWIG_1(long jarg1, VectorOfNode jarg1_, int jarg2, long jarg3);
  public static final native long VectorOfNode_doRemove(long jarg1, VectorOfNode jarg1_, int jarg2);
  public static final native void VectorOfNode_doRemoveRange(long jarg1, VectorOfNode jarg1_, int jarg2, int jarg3);
  public static final native int VectorOfNode_doSize(long jarg1, VectorOfNode jarg1_);
  public static final native void VectorOfNode_clear(long jarg1, VectorOfNode jarg1_);
  public static final native boolean VectorOfNode_isEmpty(long jarg1, VectorOfNode jarg1_);
  public static final native long new_VectorOfNode__SWIG_1(long jarg1, VectorOfNode jarg1_);
  public static final native long VectorOfNode_capacity(long jarg1, VectorOfNode jarg1_);
  public static final native void VectorOfNode_reserve(long jarg1, VectorOfNode jarg1_, long jarg2);
  public static final native long new_VectorOfNode__SWIG_2(int jarg1, long jarg2);
}
