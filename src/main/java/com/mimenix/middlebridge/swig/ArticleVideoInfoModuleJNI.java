/*
 * Native entry points for the article-video info: an upcast, getters for bgm, text, video,
 * recommend info, mismatched audio ids, type and version, a dirty-flag reset and a free.
 */
package com.mimenix.middlebridge.swig;

public class ArticleVideoInfoModuleJNI {
   public static final native long ArticleVideoInfo_SWIGSmartPtrUpcast(long cPtr);

   /**
    * Getters that return long hand back raw native addresses, not Java objects, so a caller has to
    * wrap them.
    */
   public static final native long ArticleVideoInfo_getBgm(long cPtr, ArticleVideoInfo self);

   public static final native long ArticleVideoInfo_getMismatchAudioIds(long cPtr, ArticleVideoInfo self);

   public static final native long ArticleVideoInfo_getRecommendInfo(long cPtr, ArticleVideoInfo self);

   public static final native long ArticleVideoInfo_getText(long cPtr, ArticleVideoInfo self);

   public static final native int ArticleVideoInfo_getType(long cPtr, ArticleVideoInfo self);

   public static final native String ArticleVideoInfo_getVersion(long cPtr, ArticleVideoInfo self);

   public static final native long ArticleVideoInfo_getVideo(long cPtr, ArticleVideoInfo self);

   public static final native void ArticleVideoInfo_resetIsDirty(long cPtr, ArticleVideoInfo self);

   public static final native void delete_ArticleVideoInfo(long cPtr);
}
