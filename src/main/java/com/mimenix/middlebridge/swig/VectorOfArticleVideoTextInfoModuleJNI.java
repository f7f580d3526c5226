/*
 * Declares the static native entry points that VectorOfArticleVideoTextInfo forwards to. Each one
 * has no Java body, so a matching native implementation must be linked before any call, or the
 * call throws UnsatisfiedLinkError.
 */
package com.mimenix.middlebridge.swig;

public class VectorOfArticleVideoTextInfoModuleJNI {
    public static final native long VectorOfArticleVideoTextInfo_capacity(long j, VectorOfArticleVideoTextInfo vectorOfArticleVideoTextInfo);

    /**
     * Like the other per-vector methods, it takes the vector handle as a long followed by the
     * wrapper object.
     */
    public static final native void VectorOfArticleVideoTextInfo_clear(long j, VectorOfArticleVideoTextInfo vectorOfArticleVideoTextInfo);

    /**
     * Add-at-end form: the element is passed twice, as its handle and as the Java object.
     */
    public static final native void VectorOfArticleVideoTextInfo_doAdd__SWIG_0(long j, VectorOfArticleVideoTextInfo vectorOfArticleVideoTextInfo, long j2, ArticleVideoTextInfo articleVideoTextInfo);

    /**
     * Insert form: the same arguments as doAdd__SWIG_0, plus the target index before the element.
     */
    public static final native void VectorOfArticleVideoTextInfo_doAdd__SWIG_1(long j, VectorOfArticleVideoTextInfo vectorOfArticleVideoTextInfo, int i, long j2, ArticleVideoTextInfo articleVideoTextInfo);

    /**
     * Returns an element handle as a long. The wrapper treats 0 as no element and returns null.
     */
    public static final native long VectorOfArticleVideoTextInfo_doGet(long j, VectorOfArticleVideoTextInfo vectorOfArticleVideoTextInfo, int i);

    public static final native long VectorOfArticleVideoTextInfo_doRemove(long j, VectorOfArticleVideoTextInfo vectorOfArticleVideoTextInfo, int i);

    public static final native void VectorOfArticleVideoTextInfo_doRemoveRange(long j, VectorOfArticleVideoTextInfo vectorOfArticleVideoTextInfo, int i, int i2);

    /**
     * Also returns a handle; the wrapper maps 0 to null, as it does for doGet and doRemove.
     */
    public static final native long VectorOfArticleVideoTextInfo_doSet(long j, VectorOfArticleVideoTextInfo vectorOfArticleVideoTextInfo, int i, long j2, ArticleVideoTextInfo articleVideoTextInfo);

    public static final native int VectorOfArticleVideoTextInfo_doSize(long j, VectorOfArticleVideoTextInfo vectorOfArticleVideoTextInfo);

    public static final native boolean VectorOfArticleVideoTextInfo_isEmpty(long j, VectorOfArticleVideoTextInfo vectorOfArticleVideoTextInfo);

    public static final native void VectorOfArticleVideoTextInfo_reserve(long j, VectorOfArticleVideoTextInfo vectorOfArticleVideoTextInfo, long j2);

    /**
     * Takes only the handle. The wrapper calls it just once, while swigCMemOwn is still true.
     */
    public static final native void delete_VectorOfArticleVideoTextInfo(long j);

    /**
     * Its result becomes swigCPtr in the no-argument VectorOfArticleVideoTextInfo constructor.
     */
    public static final native long new_VectorOfArticleVideoTextInfo__SWIG_0();

    public static final native long new_VectorOfArticleVideoTextInfo__SWIG_1(long j, VectorOfArticleVideoTextInfo vectorOfArticleVideoTextInfo);

    public static final native long new_VectorOfArticleVideoTextInfo__SWIG_2(int i, long j, ArticleVideoTextInfo articleVideoTextInfo);
}
