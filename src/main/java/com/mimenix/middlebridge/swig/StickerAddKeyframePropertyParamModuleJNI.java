/*
 * Static native accessors for StickerAddKeyframePropertyParam: segment id and keyframe id as
 * Strings, and properties set from a StickerKeyframePropertiesParam pointer plus its wrapper, with
 * the getter returning a bare pointer. Each accessor takes the raw pointer first and the wrapper
 * second. new_ and delete_ manage the native object, and SWIGUpcast gives its ActionParam base
 * pointer.
 */
package com.mimenix.middlebridge.swig;

public class StickerAddKeyframePropertyParamModuleJNI {
   public final static native void StickerAddKeyframePropertyParam_seg_id_set(long jarg1, StickerAddKeyframePropertyParam jarg1_, String jarg2);
   public final static native String StickerAddKeyframePropertyParam_seg_id_get(long jarg1, StickerAddKeyframePropertyParam jarg1_);
   public final static native void StickerAddKeyframePropertyParam_keyframe_id_set(long jarg1, StickerAddKeyframePropertyParam jarg1_, String jarg2);
   public final static native String StickerAddKeyframePropertyParam_keyframe_id_get(long jarg1, StickerAddKeyframePropertyParam jarg1_);
   public final static native void StickerAddKeyframePropertyParam_properties_set(long jarg1, StickerAddKeyframePropertyParam jarg1_, long jarg2, StickerKeyframePropertiesParam jarg2_);
   public final static native long StickerAddKeyframePropertyParam_properties_get(long jarg1, StickerAddKeyframePropertyParam jarg1_);
   public final static native long new_StickerAddKeyframePropertyParam();
   public final static native void delete_StickerAddKeyframePropertyParam(long jarg1);
   public final static native long StickerAddKeyframePropertyParam_SWIGUpcast(long jarg1);
}
