/*
 * Read-only native entry points for StickerAnimation. Path, type, resource id, effect id, name and
 * platform come back as Strings and duration as a long, each call taking the raw pointer plus the
 * wrapper. The class also frees the object and upcasts its smart pointer to Node.
 */
package com.mimenix.middlebridge.swig;

public class StickerAnimationModuleJNI {
   public final static native String StickerAnimation_getPath(long jarg1, StickerAnimation jarg1_);
   public final static native String StickerAnimation_getType(long jarg1, StickerAnimation jarg1_);
   public final static native String StickerAnimation_getResourceId(long jarg1, StickerAnimation jarg1_);
   public final static native String StickerAnimation_getEffectId(long jarg1, StickerAnimation jarg1_);
   public final static native long StickerAnimation_getDuration(long jarg1, StickerAnimation jarg1_);
   public final static native String StickerAnimation_getName(long jarg1, StickerAnimation jarg1_);
   public final static native String StickerAnimation_getPlatform(long jarg1, StickerAnimation jarg1_);
   public final static native void delete_StickerAnimation(long jarg1);
   public final static native long StickerAnimation_SWIGSmartPtrUpcast(long jarg1);
}
