/*
 * Native entry points for a composition-add parameter: create, delete and upcast to the base type,
 * plus getter/setter pairs for the nested composition parameter, target track index, the flag to
 * insert a target track, and start time. Each accessor takes the raw address together with the
 * Java wrapper, which keeps the wrapper reachable for the duration of the call.
 */
package com.mimenix.middlebridge.swig;

public class CompositionAddParamModuleJNI {
   public final static native void delete_CompositionAddParam(long jcarg1);

   public final static native long new_CompositionAddParam();

   /**
    * Returns the address of the nested CompositionParam rather than a Java object; the setter
    * takes that address plus its wrapper.
    */
   public final static native long CompositionAddParam_composition_param_get(long jcarg1, CompositionAddParam jcarg1_);

   public final static native void CompositionAddParam_composition_param_set(long jcarg1, CompositionAddParam jcarg1_, long jcarg2, CompositionParam jcarg2_);

   public final static native int CompositionAddParam_target_track_index_get(long jcarg1, CompositionAddParam jcarg1_);

   public final static native void CompositionAddParam_target_track_index_set(long jcarg1, CompositionAddParam jcarg1_, int jcarg2);

   public final static native boolean CompositionAddParam_need_insert_target_track_get(long jcarg1, CompositionAddParam jcarg1_);

   public final static native void CompositionAddParam_need_insert_target_track_set(long jcarg1, CompositionAddParam jcarg1_, boolean jcarg2);

   public final static native long CompositionAddParam_start_time_get(long jcarg1, CompositionAddParam jcarg1_);

   public final static native void CompositionAddParam_start_time_set(long jcarg1, CompositionAddParam jcarg1_, long jcarg2);

   public final static native long CompositionAddParam_SWIGUpcast(long jcarg1);
}
