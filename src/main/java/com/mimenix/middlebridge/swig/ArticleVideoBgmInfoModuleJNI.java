/*
 * Native entry points for the background-music info: an upcast, a source getter returning an int,
 * a URL getter and a free.
 */
package com.mimenix.middlebridge.swig;

public class ArticleVideoBgmInfoModuleJNI {
   public static final native long ArticleVideoBgmInfo_SWIGSmartPtrUpcast(long cPtr);

   public static final native int ArticleVideoBgmInfo_getSource(long cPtr, ArticleVideoBgmInfo self);

   public static final native String ArticleVideoBgmInfo_getUrl(long cPtr, ArticleVideoBgmInfo self);

   public static final native void delete_ArticleVideoBgmInfo(long cPtr);
}
