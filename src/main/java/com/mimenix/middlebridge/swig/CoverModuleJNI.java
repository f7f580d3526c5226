/*
 * Native accessors for a cover node: type and subtype as ints, the cover draft and cover template
 * as raw addresses, a dirty-flag reset, deletion and smart-pointer upcast.
 */
package com.mimenix.middlebridge.swig;

public class CoverModuleJNI {
   public final static native void delete_Cover(long jcarg1);

   public final static native int Cover_getType(long jcarg1, Cover jcarg1_);

   public final static native int Cover_getSubType(long jcarg1, Cover jcarg1_);

   public final static native long Cover_getCoverDraft(long jcarg1, Cover jcarg1_);

   public final static native long Cover_getCoverTemplate(long jcarg1, Cover jcarg1_);

   public final static native void Cover_resetIsDirty(long jcarg1, Cover jcarg1_);

   public final static native long Cover_SWIGSmartPtrUpcast(long jcarg1);
}
