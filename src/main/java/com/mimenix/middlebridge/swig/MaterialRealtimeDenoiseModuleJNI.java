/*
 * Declares native getters on a realtime-denoise material, each taking its address and
 * MaterialRealtimeDenoise proxy. They return mode and rate as doubles, path as a string, the Sami
 * type as an int, Sami name and version as strings, and a denoise flag as a boolean. Freeing and a
 * smart-pointer upcast complete the set.
 */
package com.mimenix.middlebridge.swig;

public class MaterialRealtimeDenoiseModuleJNI {
   /**
    * The mode arrives as a double, not an int, so callers comparing it to integer codes must
    * convert it themselves.
    */
   public static final native double MaterialRealtimeDenoise_getDenoiseMode(long jarg1, MaterialRealtimeDenoise jarg1_);

   public static final native double MaterialRealtimeDenoise_getDenoiseRate(long jarg1, MaterialRealtimeDenoise jarg1_);

   public static final native String MaterialRealtimeDenoise_getPath(long jarg1, MaterialRealtimeDenoise jarg1_);

   public static final native int MaterialRealtimeDenoise_getSamiType(long jarg1, MaterialRealtimeDenoise jarg1_);

   public static final native String MaterialRealtimeDenoise_getSamiName(long jarg1, MaterialRealtimeDenoise jarg1_);

   public static final native boolean MaterialRealtimeDenoise_getIsDenoise(long jarg1, MaterialRealtimeDenoise jarg1_);

   public static final native String MaterialRealtimeDenoise_getSamiVersion(long jarg1, MaterialRealtimeDenoise jarg1_);

   public static final native void delete_MaterialRealtimeDenoise(long jarg1);

   public static final native long MaterialRealtimeDenoise_SWIGSmartPtrUpcast(long jarg1);
}
