/*
 * Static native accessors for StickerAddKeyframeParam. The segment id is a String and the play
 * head a long. Properties are set by passing a StickerKeyframePropertiesParam pointer together
 * with its wrapper, and the getter returns only a raw pointer that a caller must wrap. new_,
 * delete_ and SWIGUpcast create the object, free it and upcast it to ActionParam.
 */
package com.mimenix.middlebridge.swig;

public class StickerAddKeyframeParamModuleJNI {
   public final static native void StickerAddKeyframeParam_seg_id_set(long jarg1, StickerAddKeyframeParam jarg1_, String jarg2);
   public final static native String StickerAddKeyframeParam_seg_id_get(long jarg1, StickerAddKeyframeParam jarg1_);
   public final static native void StickerAddKeyframeParam_play_head_set(long jarg1, StickerAddKeyframeParam jarg1_, long jarg2);
   public final static native long StickerAddKeyframeParam_play_head_get(long jarg1, StickerAddKeyframeParam jarg1_);
   public final static native void StickerAddKeyframeParam_properties_set(long jarg1, StickerAddKeyframeParam jarg1_, long jarg2, StickerKeyframePropertiesParam jarg2_);
   public final static native long StickerAddKeyframeParam_properties_get(long jarg1, StickerAddKeyframeParam jarg1_);
   public final static native long new_StickerAddKeyframeParam();
   public final static native void delete_StickerAddKeyframeParam(long jarg1);
   public final static native long StickerAddKeyframeParam_SWIGUpcast(long jarg1);
}
