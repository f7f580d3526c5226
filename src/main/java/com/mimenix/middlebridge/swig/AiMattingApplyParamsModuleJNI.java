/*
 * Native entry points for the matting-apply parameter object: allocation, free, an upcast to its
 * ActionParam address, and getter/setter pairs for the is_apply flag and the seg_id string.
 */
package com.mimenix.middlebridge.swig;

public class AiMattingApplyParamsModuleJNI {
   public static final native long AiMattingApplyParams_SWIGUpcast(long cPtr);

   /**
    * Each accessor takes the raw address together with the Java owner, so the owner stays
    * reachable while the call runs.
    */
   public static final native boolean AiMattingApplyParams_is_apply_get(long cPtr, AiMattingApplyParams self);

   public static final native void AiMattingApplyParams_is_apply_set(long cPtr, AiMattingApplyParams self, boolean value);

   public static final native String AiMattingApplyParams_seg_id_get(long cPtr, AiMattingApplyParams self);

   public static final native void AiMattingApplyParams_seg_id_set(long cPtr, AiMattingApplyParams self, String value);

   public static final native void delete_AiMattingApplyParams(long cPtr);

   public static final native long new_AiMattingApplyParams();
}
