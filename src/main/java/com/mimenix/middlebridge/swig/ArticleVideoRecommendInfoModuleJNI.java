/*
 * Native entry points for the recommend info: an upcast, getters for title, custom title, link,
 * event ids and the section-to-segment relationship, a dirty-flag reset and a free.
 */
package com.mimenix.middlebridge.swig;

public class ArticleVideoRecommendInfoModuleJNI {
   public static final native long ArticleVideoRecommendInfo_SWIGSmartPtrUpcast(long cPtr);

   public static final native String ArticleVideoRecommendInfo_getCustomTitle(long cPtr, ArticleVideoRecommendInfo self);

   /**
    * The event id and relationship getters return raw addresses that the caller must wrap.
    */
   public static final native long ArticleVideoRecommendInfo_getEventId(long cPtr, ArticleVideoRecommendInfo self);

   public static final native String ArticleVideoRecommendInfo_getLink(long cPtr, ArticleVideoRecommendInfo self);

   public static final native long ArticleVideoRecommendInfo_getSectionSegmentRelationship(long cPtr, ArticleVideoRecommendInfo self);

   public static final native String ArticleVideoRecommendInfo_getTitle(long cPtr, ArticleVideoRecommendInfo self);

   public static final native void ArticleVideoRecommendInfo_resetIsDirty(long cPtr, ArticleVideoRecommendInfo self);

   public static final native void delete_ArticleVideoRecommendInfo(long cPtr);
}
