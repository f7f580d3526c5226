/*
 * Declares native calls on a speed material: mode as an int, speed as a double, a curve speed
 * returned as an address, and a void resetIsDirty. It also declares freeing and a smart-pointer
 * upcast, each call taking the object's address and MaterialSpeed proxy.
 */
package com.mimenix.middlebridge.swig;

public class MaterialSpeedModuleJNI {
   public static final native int MaterialSpeed_getMode(long jarg1, MaterialSpeed jarg1_);

   public static final native double MaterialSpeed_getSpeed(long jarg1, MaterialSpeed jarg1_);

   /**
    * The curve speed is an object, not a number, and comes back as a native address that needs a
    * proxy.
    */
   public static final native long MaterialSpeed_getCurveSpeed(long jarg1, MaterialSpeed jarg1_);

   public static final native void MaterialSpeed_resetIsDirty(long jarg1, MaterialSpeed jarg1_);

   public static final native void delete_MaterialSpeed(long jarg1);

   public static final native long MaterialSpeed_SWIGSmartPtrUpcast(long jarg1);
}
