/*
 * Native entry points for a composition parameter: creation, deletion, upcast to the base type,
 * and string getter/setter pairs for name, category id, category name, draft and formula id.
 * Strings cross the boundary as Java String values, and the target object is passed both as its
 * raw address and as its Java wrapper.
 */
package com.mimenix.middlebridge.swig;

public class CompositionParamModuleJNI {
   public final static native void delete_CompositionParam(long jcarg1);

   public final static native long new_CompositionParam();

   public final static native String CompositionParam_name_get(long jcarg1, CompositionParam jcarg1_);

   public final static native void CompositionParam_name_set(long jcarg1, CompositionParam jcarg1_, String jcarg2);

   public final static native String CompositionParam_category_id_get(long jcarg1, CompositionParam jcarg1_);

   public final static native void CompositionParam_category_id_set(long jcarg1, CompositionParam jcarg1_, String jcarg2);

   public final static native String CompositionParam_category_name_get(long jcarg1, CompositionParam jcarg1_);

   public final static native void CompositionParam_category_name_set(long jcarg1, CompositionParam jcarg1_, String jcarg2);

   public final static native String CompositionParam_draft_get(long jcarg1, CompositionParam jcarg1_);

   public final static native void CompositionParam_draft_set(long jcarg1, CompositionParam jcarg1_, String jcarg2);

   public final static native String CompositionParam_formula_id_get(long jcarg1, CompositionParam jcarg1_);

   public final static native void CompositionParam_formula_id_set(long jcarg1, CompositionParam jcarg1_, String jcarg2);

   /**
    * Converts a CompositionParam address to the address of its base-class part, which the
    * CompositionParam constructor hands to ActionParam.
    */
   public final static native long CompositionParam_SWIGUpcast(long jcarg1);
}
