/*
 * Declares the JNI calls behind GlobalFilterKeyframePropertiesParam. They cover the upcast its
 * constructor uses, an int flags and a double value accessor pair, and the allocate and free calls
 * used by its no-argument constructor and delete().
 */
package com.mimenix.middlebridge.swig;

public class GlobalFilterKeyframePropertiesParamModuleJNI {
   public final static native long GlobalFilterKeyframePropertiesParam_SWIGUpcast(long cPtr);
   public final static native int GlobalFilterKeyframePropertiesParam_flags_get(long cPtr, GlobalFilterKeyframePropertiesParam globalFilterKeyframePropertiesParam);
   public final static native void GlobalFilterKeyframePropertiesParam_flags_set(long cPtr, GlobalFilterKeyframePropertiesParam globalFilterKeyframePropertiesParam, int value);
   public final static native double GlobalFilterKeyframePropertiesParam_value_get(long cPtr, GlobalFilterKeyframePropertiesParam globalFilterKeyframePropertiesParam);
   public final static native void GlobalFilterKeyframePropertiesParam_value_set(long cPtr, GlobalFilterKeyframePropertiesParam globalFilterKeyframePropertiesParam, double value);
   /**
    * The caller owns the returned address until it is passed to
    * delete_GlobalFilterKeyframePropertiesParam.
    */
   public final static native long new_GlobalFilterKeyframePropertiesParam();
   public final static native void delete_GlobalFilterKeyframePropertiesParam(long cPtr);
}
