/*
 * Declares the native entry points for the text-info wrapper: a type getter, the destructor and
 * the smart-pointer upcast.
 */
package com.mimenix.middlebridge.swig;

public class ArticleVideoTextInfoModuleJNI {
  public final static native int ArticleVideoTextInfo_getType(long jarg1, ArticleVideoTextInfo jarg1_);
  public final static native void delete_ArticleVideoTextInfo(long jarg1);
  public final static native long ArticleVideoTextInfo_SWIGSmartPtrUpcast(long jarg1);
}
