/*
 * Declares native accessors for a video-info object: url, query and caption come back as Java
 * strings and source as an int, each read by passing the raw address together with the wrapper,
 * plus the destructor and smart-pointer upcast.
 */
package com.mimenix.middlebridge.swig;

public class ArticleVideoVideoInfoModuleJNI {
  public final static native String ArticleVideoVideoInfo_getUrl(long jarg1, ArticleVideoVideoInfo jarg1_);
  public final static native int ArticleVideoVideoInfo_getSource(long jarg1, ArticleVideoVideoInfo jarg1_);
  public final static native String ArticleVideoVideoInfo_getQuery(long jarg1, ArticleVideoVideoInfo jarg1_);
  public final static native String ArticleVideoVideoInfo_getCaption(long jarg1, ArticleVideoVideoInfo jarg1_);
  public final static native void delete_ArticleVideoVideoInfo(long jarg1);
  public final static native long ArticleVideoVideoInfo_SWIGSmartPtrUpcast(long jarg1);
}
