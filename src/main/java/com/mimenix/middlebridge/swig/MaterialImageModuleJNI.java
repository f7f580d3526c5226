/*
 * Declares native getters for an image material (initial scale as a double, path, width, height
 * and an int check flag), each taking the object's address and its MaterialImage proxy. It also
 * declares delete_MaterialImage and a smart-pointer upcast to the Material address.
 */
package com.mimenix.middlebridge.swig;

public class MaterialImageModuleJNI {
   public static final native double MaterialImage_getInitialScale(long jarg1, MaterialImage jarg1_);

   public static final native String MaterialImage_getPath(long jarg1, MaterialImage jarg1_);

   public static final native int MaterialImage_getWidth(long jarg1, MaterialImage jarg1_);

   public static final native int MaterialImage_getHeight(long jarg1, MaterialImage jarg1_);

   public static final native int MaterialImage_getCheckFlag(long jarg1, MaterialImage jarg1_);

   public static final native void delete_MaterialImage(long jarg1);

   public static final native long MaterialImage_SWIGSmartPtrUpcast(long jarg1);
}
