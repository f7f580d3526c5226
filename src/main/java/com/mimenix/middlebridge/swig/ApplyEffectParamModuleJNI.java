/*
 * Native entry points for the effect-apply parameter: allocation, free, an upcast, and
 * getter/setter pairs for keyframe flags, a keyframe id, a segment id and a nested material.
 */
package com.mimenix.middlebridge.swig;

public class ApplyEffectParamModuleJNI {
   public static final native long ApplyEffectParam_SWIGUpcast(long cPtr);

   public static final native boolean ApplyEffectParam_is_auto_fill_keyframe_get(long cPtr, ApplyEffectParam self);

   public static final native void ApplyEffectParam_is_auto_fill_keyframe_set(long cPtr, ApplyEffectParam self, boolean value);

   public static final native boolean ApplyEffectParam_is_keyframe_get(long cPtr, ApplyEffectParam self);

   public static final native void ApplyEffectParam_is_keyframe_set(long cPtr, ApplyEffectParam self, boolean value);

   public static final native String ApplyEffectParam_keyframe_id_get(long cPtr, ApplyEffectParam self);

   public static final native void ApplyEffectParam_keyframe_id_set(long cPtr, ApplyEffectParam self, String value);

   /**
    * The material getter returns a raw address, not a Java object; callers must wrap it
    * themselves.
    */
   public static final native long ApplyEffectParam_material_get(long cPtr, ApplyEffectParam self);

   /**
    * The setter passes both the material's address and its Java wrapper, which keeps the wrapper
    * reachable during the call.
    */
   public static final native void ApplyEffectParam_material_set(long cPtr, ApplyEffectParam self, long materialPtr, MaterialEffectParam material);

   public static final native String ApplyEffectParam_seg_id_get(long cPtr, ApplyEffectParam self);

   public static final native void ApplyEffectParam_seg_id_set(long cPtr, ApplyEffectParam self, String value);

   public static final native void delete_ApplyEffectParam(long cPtr);

   public static final native long new_ApplyEffectParam();
}
