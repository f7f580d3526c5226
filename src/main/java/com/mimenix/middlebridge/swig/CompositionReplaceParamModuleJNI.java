/*
 * Native entry points for a composition-replace parameter: create, delete, upcast, a string
 * segment id, and the nested CompositionParam, which is read as a raw address and set from an
 * address plus its wrapper.
 */
package com.mimenix.middlebridge.swig;

public class CompositionReplaceParamModuleJNI {
   public final static native void delete_CompositionReplaceParam(long jcarg1);

   public final static native long new_CompositionReplaceParam();

   public final static native String CompositionReplaceParam_seg_id_get(long jcarg1, CompositionReplaceParam jcarg1_);

   public final static native void CompositionReplaceParam_seg_id_set(long jcarg1, CompositionReplaceParam jcarg1_, String jcarg2);

   public final static native long CompositionReplaceParam_composition_param_get(long jcarg1, CompositionReplaceParam jcarg1_);

   public final static native void CompositionReplaceParam_composition_param_set(long jcarg1, CompositionReplaceParam jcarg1_, long jcarg2, CompositionParam jcarg2_);

   public final static native long CompositionReplaceParam_SWIGUpcast(long jcarg1);
}
