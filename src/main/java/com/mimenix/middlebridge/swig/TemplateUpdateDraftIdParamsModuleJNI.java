/*
 * Declares the native entry points for TemplateUpdateDraftIdParams: upcast, id getter and setter,
 * and allocation and deletion, each taking a raw address.
 */
package com.mimenix.middlebridge.swig;

public class TemplateUpdateDraftIdParamsModuleJNI {
   public static final native long TemplateUpdateDraftIdParams_SWIGUpcast(long cPtr);

   /**
    * Both the address and the Java object are passed for the id field accessors.
    */
   public static final native String TemplateUpdateDraftIdParams_id_get(long cPtr, TemplateUpdateDraftIdParams params);

   public static final native void TemplateUpdateDraftIdParams_id_set(long cPtr, TemplateUpdateDraftIdParams params, String id);

   public static final native void delete_TemplateUpdateDraftIdParams(long cPtr);

   public static final native long new_TemplateUpdateDraftIdParams();
}
