/*
 * Declares the static native functions used by VectorOfArticleVideoVideoInfo. They have no Java
 * bodies, so calling one before a native implementation is linked throws UnsatisfiedLinkError.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfArticleVideoVideoInfoModuleJNI {
    public static final native long VectorOfArticleVideoVideoInfo_capacity(long j, VectorOfArticleVideoVideoInfo vectorOfArticleVideoVideoInfo);

    /**
     * The per-vector methods take the vector handle as a long and then the wrapper object itself.
     */
    public static final native void VectorOfArticleVideoVideoInfo_clear(long j, VectorOfArticleVideoVideoInfo vectorOfArticleVideoVideoInfo);

    /**
     * Appends at the end; the element arrives both as a handle and as the Java object.
     */
    public static final native void VectorOfArticleVideoVideoInfo_doAdd__SWIG_0(long j, VectorOfArticleVideoVideoInfo vectorOfArticleVideoVideoInfo, long j2, ArticleVideoVideoInfo articleVideoVideoInfo);

    /**
     * Inserts at index i; the other arguments are the same as in doAdd__SWIG_0.
     */
    public static final native void VectorOfArticleVideoVideoInfo_doAdd__SWIG_1(long j, VectorOfArticleVideoVideoInfo vectorOfArticleVideoVideoInfo, int i, long j2, ArticleVideoVideoInfo articleVideoVideoInfo);

    /**
     * Returns the element's handle as a long. The wrapper turns 0 into null.
     */
    public static final native long VectorOfArticleVideoVideoInfo_doGet(long j, VectorOfArticleVideoVideoInfo vectorOfArticleVideoVideoInfo, int i);

    public static final native long VectorOfArticleVideoVideoInfo_doRemove(long j, VectorOfArticleVideoVideoInfo vectorOfArticleVideoVideoInfo, int i);

    public static final native void VectorOfArticleVideoVideoInfo_doRemoveRange(long j, VectorOfArticleVideoVideoInfo vectorOfArticleVideoVideoInfo, int i, int i2);

    /**
     * The wrapper maps a 0 result to null and wraps any other value, the same way it handles doGet
     * and doRemove.
     */
    public static final native long VectorOfArticleVideoVideoInfo_doSet(long j, VectorOfArticleVideoVideoInfo vectorOfArticleVideoVideoInfo, int i, long j2, ArticleVideoVideoInfo articleVideoVideoInfo);

    public static final native int VectorOfArticleVideoVideoInfo_doSize(long j, VectorOfArticleVideoVideoInfo vectorOfArticleVideoVideoInfo);

    public static final native boolean VectorOfArticleVideoVideoInfo_isEmpty(long j, VectorOfArticleVideoVideoInfo vectorOfArticleVideoVideoInfo);

    public static final native void VectorOfArticleVideoVideoInfo_reserve(long j, VectorOfArticleVideoVideoInfo vectorOfArticleVideoVideoInfo, long j2);

    /**
     * Needs only the handle. The wrapper calls it once, guarded by swigCMemOwn.
     */
    public static final native void delete_VectorOfArticleVideoVideoInfo(long j);

    /**
     * The no-argument VectorOfArticleVideoVideoInfo constructor stores this result as swigCPtr and
     * marks it owned.
     */
    public static final native long new_VectorOfArticleVideoVideoInfo__SWIG_0();

    public static final native long new_VectorOfArticleVideoVideoInfo__SWIG_1(long j, VectorOfArticleVideoVideoInfo vectorOfArticleVideoVideoInfo);

    public static final native long new_VectorOfArticleVideoVideoInfo__SWIG_2(int i, long j, ArticleVideoVideoInfo articleVideoVideoInfo);
}
