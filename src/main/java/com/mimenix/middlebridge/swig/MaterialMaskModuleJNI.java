/*
 * Declares native calls on a mask material: a config object returned as an address, string getters
 * for name, path, platform, resource id and resource type, and a void resetIsDirty. It also
 * declares freeing and a smart-pointer upcast. Each call takes the mask's address as jarg1 and its
 * MaterialMask proxy as jarg1_.
 */
package com.mimenix.middlebridge.swig;

public class MaterialMaskModuleJNI {
   /**
    * The config crosses as a raw address, so Java code needs a proxy around it before it can read
    * any of its fields.
    */
   public static final native long MaterialMask_getConfig(long jarg1, MaterialMask jarg1_);

   public static final native String MaterialMask_getName(long jarg1, MaterialMask jarg1_);

   public static final native String MaterialMask_getPath(long jarg1, MaterialMask jarg1_);

   public static final native String MaterialMask_getPlatform(long jarg1, MaterialMask jarg1_);

   public static final native String MaterialMask_getResourceId(long jarg1, MaterialMask jarg1_);

   public static final native String MaterialMask_getResourceType(long jarg1, MaterialMask jarg1_);

   /**
    * Returns nothing; whatever it changes lives in the native object's own state.
    */
   public static final native void MaterialMask_resetIsDirty(long jarg1, MaterialMask jarg1_);

   public static final native void delete_MaterialMask(long jarg1);

   public static final native long MaterialMask_SWIGSmartPtrUpcast(long jarg1);
}
