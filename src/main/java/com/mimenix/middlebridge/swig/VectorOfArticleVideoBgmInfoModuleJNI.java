/*
 * Declares the static native entry points that the VectorOfArticleVideoBgmInfo wrapper calls. Each
 * one that works on an existing vector takes the vector's address first and the Java wrapper
 * second. Each element argument travels as a native address paired with its ArticleVideoBgmInfo
 * object. Each result of type long is a raw native address, which the wrapper turns into null when
 * it is 0.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfArticleVideoBgmInfoModuleJNI {
  /**
   * Each new_ variant returns the address of a freshly allocated native vector; the wrapper's
   * public constructor uses only the no-argument one.
   */
  public static final native long new_VectorOfArticleVideoBgmInfo__SWIG_0();
  public static final native long new_VectorOfArticleVideoBgmInfo__SWIG_1(long jarg1, VectorOfArticleVideoBgmInfo jarg1_);
  public static final native long new_VectorOfArticleVideoBgmInfo__SWIG_2(int jarg1, long jarg2, ArticleVideoBgmInfo jarg2_);
  /**
   * Takes only the address, so it can run after the Java wrapper's pointer has been cleared.
   */
  public static final native void delete_VectorOfArticleVideoBgmInfo(long jarg1);
  public static final native long VectorOfArticleVideoBgmInfo_capacity(long jarg1, VectorOfArticleVideoBgmInfo jarg1_);
  public static final native void VectorOfArticleVideoBgmInfo_reserve(long jarg1, VectorOfArticleVideoBgmInfo jarg1_, long jarg2);
  public static final native boolean VectorOfArticleVideoBgmInfo_isEmpty(long jarg1, VectorOfArticleVideoBgmInfo jarg1_);
  public static final native void VectorOfArticleVideoBgmInfo_clear(long jarg1, VectorOfArticleVideoBgmInfo jarg1_);
  public static final native void VectorOfArticleVideoBgmInfo_doAdd__SWIG_0(long jarg1, VectorOfArticleVideoBgmInfo jarg1_, long jarg2, ArticleVideoBgmInfo jarg2_);
  public static final native void VectorOfArticleVideoBgmInfo_doAdd__SWIG_1(long jarg1, VectorOfArticleVideoBgmInfo jarg1_, int jarg2, long jarg3, ArticleVideoBgmInfo jarg3_);
  /**
   * Returns the removed element's address, or 0, which the wrapper maps to null.
   */
  public static final native long VectorOfArticleVideoBgmInfo_doRemove(long jarg1, VectorOfArticleVideoBgmInfo jarg1_, int jarg2);
  public static final native long VectorOfArticleVideoBgmInfo_doGet(long jarg1, VectorOfArticleVideoBgmInfo jarg1_, int jarg2);
  public static final native long VectorOfArticleVideoBgmInfo_doSet(long jarg1, VectorOfArticleVideoBgmInfo jarg1_, int jarg2, long jarg3, ArticleVideoBgmInfo jarg3_);
  public static final native void VectorOfArticleVideoBgmInfo_doRemoveRange(long jarg1, VectorOfArticleVideoBgmInfo jarg1_, int jarg2, int jarg3);
  public static final native int VectorOfArticleVideoBgmInfo_doSize(long jarg1, VectorOfArticleVideoBgmInfo jarg1_);
}
