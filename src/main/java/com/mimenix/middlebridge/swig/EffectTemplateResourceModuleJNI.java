/*
 * Declares the native entry points for EffectTemplateResource: four getters that take the pointer
 * and the wrapper, a pointer upcast, and delete.
 */
package com.mimenix.middlebridge.swig;

public class EffectTemplateResourceModuleJNI {
   public static final native String EffectTemplateResource_getPanel(long cPtr, EffectTemplateResource effectTemplateResource);

   public static final native String EffectTemplateResource_getPath(long cPtr, EffectTemplateResource effectTemplateResource);

   public static final native String EffectTemplateResource_getResourceId(long cPtr, EffectTemplateResource effectTemplateResource);

   public static final native int EffectTemplateResource_getSourcePlatform(long cPtr, EffectTemplateResource effectTemplateResource);

   /**
    * Turns an EffectTemplateResource pointer into the pointer that the Node superclass stores.
    */
   public static final native long EffectTemplateResource_SWIGSmartPtrUpcast(long cPtr);

   public static final native void delete_EffectTemplateResource(long cPtr);
}
