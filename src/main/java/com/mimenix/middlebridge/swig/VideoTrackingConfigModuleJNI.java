/*
 * Declares the native read-only accessors for a VideoTrackingConfig, its destructor and its
 * smart-pointer upcast. Each value comes back as a double read from the object at the address
 * passed in.
 */
package com.mimenix.middlebridge.swig;

public class VideoTrackingConfigModuleJNI {
   public final static native double VideoTrackingConfig_getWidth(long jarg1, VideoTrackingConfig jarg1_);
   public final static native double VideoTrackingConfig_getHeight(long jarg1, VideoTrackingConfig jarg1_);
   public final static native double VideoTrackingConfig_getRotation(long jarg1, VideoTrackingConfig jarg1_);
   public final static native double VideoTrackingConfig_getCenterX(long jarg1, VideoTrackingConfig jarg1_);
   public final static native double VideoTrackingConfig_getCenterY(long jarg1, VideoTrackingConfig jarg1_);
   public final static native void delete_VideoTrackingConfig(long jarg1);
   /**
    * Converts a VideoTrackingConfig smart-pointer address into its base-type address.
    */
   public final static native long VideoTrackingConfig_SWIGSmartPtrUpcast(long jarg1);
}
