/*
 * Native entry points for the segment relationship: an upcast, getters for the recommended segment
 * id and the text material id, and a free.
 */
package com.mimenix.middlebridge.swig;

public class ArticleVideoSegmentRelationshipModuleJNI {
   public static final native long ArticleVideoSegmentRelationship_SWIGSmartPtrUpcast(long cPtr);

   public static final native String ArticleVideoSegmentRelationship_getRecommendSegmentId(long cPtr, ArticleVideoSegmentRelationship self);

   public static final native String ArticleVideoSegmentRelationship_getTextMaterialId(long cPtr, ArticleVideoSegmentRelationship self);

   public static final native void delete_ArticleVideoSegmentRelationship(long cPtr);
}
