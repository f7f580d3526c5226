/*
 * Native accessors for a cover template: its material ids returned as a raw address; its category,
 * category id and template id as strings; plus deletion and smart-pointer upcast.
 */
package com.mimenix.middlebridge.swig;

public class CoverTemplateModuleJNI {
   public final static native void delete_CoverTemplate(long jcarg1);

   public final static native long CoverTemplate_getCoverTemplateMaterialIds(long jcarg1, CoverTemplate jcarg1_);

   public final static native String CoverTemplate_getCoverTemplateCategory(long jcarg1, CoverTemplate jcarg1_);

   public final static native String CoverTemplate_getCoverTemplateCategoryId(long jcarg1, CoverTemplate jcarg1_);

   public final static native String CoverTemplate_getCoverTemplateId(long jcarg1, CoverTemplate jcarg1_);

   public final static native long CoverTemplate_SWIGSmartPtrUpcast(long jcarg1);
}
