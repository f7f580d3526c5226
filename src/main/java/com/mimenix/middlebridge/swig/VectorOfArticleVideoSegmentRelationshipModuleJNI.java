/*
 * Holds the static native methods behind VectorOfArticleVideoSegmentRelationship. Apart from the
 * constructors and the delete function, each method receives the native vector's address and then
 * the Java wrapper object. Elements are exchanged as a native address paired with the
 * ArticleVideoSegmentRelationship object, and every long result is a raw address that the wrapper
 * maps to null when it is 0. Because every method is static, calls hold no Java-side state of
 * their own.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfArticleVideoSegmentRelationshipModuleJNI {
  /**
   * Returns the address of a new, empty native vector, which the public wrapper constructor adopts
   * as owned.
   */
  public static final native long new_VectorOfArticleVideoSegmentRelationship__SWIG_0();
  public static final native long new_VectorOfArticleVideoSegmentRelationship__SWIG_1(long jarg1, VectorOfArticleVideoSegmentRelationship jarg1_);
  public static final native long new_VectorOfArticleVideoSegmentRelationship__SWIG_2(int jarg1, long jarg2, ArticleVideoSegmentRelationship jarg2_);
  /**
   * Frees the vector at the given address; the wrapper calls it once, guarded by its ownership
   * flag.
   */
  public static final native void delete_VectorOfArticleVideoSegmentRelationship(long jarg1);
  public static final native long VectorOfArticleVideoSegmentRelationship_capacity(long jarg1, VectorOfArticleVideoSegmentRelationship jarg1_);
  public static final native void VectorOfArticleVideoSegmentRelationship_reserve(long jarg1, VectorOfArticleVideoSegmentRelationship jarg1_, long jarg2);
  public static final native boolean VectorOfArticleVideoSegmentRelationship_isEmpty(long jarg1, VectorOfArticleVideoSegmentRelationship jarg1_);
  public static final native void VectorOfArticleVideoSegmentRelationship_clear(long jarg1, VectorOfArticleVideoSegmentRelationship jarg1_);
  public static final native void VectorOfArticleVideoSegmentRelationship_doAdd__SWIG_0(long jarg1, VectorOfArticleVideoSegmentRelationship jarg1_, long jarg2, ArticleVideoSegmentRelationship jarg2_);
  public static final native void VectorOfArticleVideoSegmentRelationship_doAdd__SWIG_1(long jarg1, VectorOfArticleVideoSegmentRelationship jarg1_, int jarg2, long jarg3, ArticleVideoSegmentRelationship jarg3_);
  /**
   * The result is the removed element's address or 0.
   */
  public static final native long VectorOfArticleVideoSegmentRelationship_doRemove(long jarg1, VectorOfArticleVideoSegmentRelationship jarg1_, int jarg2);
  public static final native long VectorOfArticleVideoSegmentRelationship_doGet(long jarg1, VectorOfArticleVideoSegmentRelationship jarg1_, int jarg2);
  public static final native long VectorOfArticleVideoSegmentRelationship_doSet(long jarg1, VectorOfArticleVideoSegmentRelationship jarg1_, int jarg2, long jarg3, ArticleVideoSegmentRelationship jarg3_);
  /**
   * jarg2 and jarg3 carry the start and end indices as passed to removeRange.
   */
  public static final native void VectorOfArticleVideoSegmentRelationship_doRemoveRange(long jarg1, VectorOfArticleVideoSegmentRelationship jarg1_, int jarg2, int jarg3);
  public static final native int VectorOfArticleVideoSegmentRelationship_doSize(long jarg1, VectorOfArticleVideoSegmentRelationship jarg1_);
}
