/*
 * Declares the native entry points behind a CropCoverParam wrapper: creating and freeing the
 * native object, upcasting its pointer, and reading or replacing its crop field with a
 * VideoCropParam pointer.
 */
package com.mimenix.middlebridge.swig;

public class CropCoverParamModuleJNI {
  public static final native long CropCoverParam_SWIGUpcast(long cPtr);

  public static final native long CropCoverParam_crop_get(long cPtr, CropCoverParam cropCoverParam);

  public static final native void CropCoverParam_crop_set(long cPtr, CropCoverParam cropCoverParam, long videoCropParamPtr, VideoCropParam videoCropParam);

  public static final native void delete_CropCoverParam(long cPtr);

  public static final native long new_CropCoverParam();
}
