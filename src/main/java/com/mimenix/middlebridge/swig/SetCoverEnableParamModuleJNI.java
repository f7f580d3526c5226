/*
 * Native entry points for the cover-enable parameter: allocation, release, upcast, and a get/set
 * pair for its boolean field.
 */
package com.mimenix.middlebridge.swig;

public class SetCoverEnableParamModuleJNI {
   public static final native long SetCoverEnableParam_SWIGUpcast(long cPtr);

   public static final native void SetCoverEnableParam_enable_set(long cPtr, SetCoverEnableParam self, boolean value);

   public static final native boolean SetCoverEnableParam_enable_get(long cPtr, SetCoverEnableParam self);

   public static final native long new_SetCoverEnableParam();

   public static final native void delete_SetCoverEnableParam(long cPtr);
}
