/*
 * Native entry points for the animation-material parameter: allocation, free, an upcast to its
 * ActionParam address, and getter/setter pairs for integer duration and type and for the
 * effect_id, name, path, platform and resource_id strings.
 */
package com.mimenix.middlebridge.swig;

public class AnimMaterialParamModuleJNI {
   public static final native long AnimMaterialParam_SWIGUpcast(long cPtr);

   /**
    * Every accessor pairs the raw address with the Java wrapper, which keeps the wrapper reachable
    * during the native call so its finalizer cannot free the memory underneath.
    */
   public static final native int AnimMaterialParam_duration_get(long cPtr, AnimMaterialParam self);

   public static final native void AnimMaterialParam_duration_set(long cPtr, AnimMaterialParam self, int value);

   public static final native String AnimMaterialParam_effect_id_get(long cPtr, AnimMaterialParam self);

   public static final native void AnimMaterialParam_effect_id_set(long cPtr, AnimMaterialParam self, String value);

   public static final native String AnimMaterialParam_name_get(long cPtr, AnimMaterialParam self);

   public static final native void AnimMaterialParam_name_set(long cPtr, AnimMaterialParam self, String value);

   public static final native String AnimMaterialParam_path_get(long cPtr, AnimMaterialParam self);

   public static final native void AnimMaterialParam_path_set(long cPtr, AnimMaterialParam self, String value);

   public static final native String AnimMaterialParam_platform_get(long cPtr, AnimMaterialParam self);

   public static final native void AnimMaterialParam_platform_set(long cPtr, AnimMaterialParam self, String value);

   public static final native String AnimMaterialParam_resource_id_get(long cPtr, AnimMaterialParam self);

   public static final native void AnimMaterialParam_resource_id_set(long cPtr, AnimMaterialParam self, String value);

   public static final native int AnimMaterialParam_type_get(long cPtr, AnimMaterialParam self);

   public static final native void AnimMaterialParam_type_set(long cPtr, AnimMaterialParam self, int value);

   /**
    * The free does not check ownership; callers such as delete decide whether it may run.
    */
   public static final native void delete_AnimMaterialParam(long cPtr);

   public static final native long new_AnimMaterialParam();
}
