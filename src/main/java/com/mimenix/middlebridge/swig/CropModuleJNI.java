/*
 * Declares the native calls for a Crop handle: eight getters each return one corner coordinate
 * (upper or lower, left or right, X or Y) as a double from the raw Crop pointer, beside a
 * smart-pointer upcast and the native delete.
 */
package com.mimenix.middlebridge.swig;

public class CropModuleJNI {
  public static final native long Crop_SWIGSmartPtrUpcast(long cPtr);

  public static final native double Crop_getLowerLeftX(long cPtr, Crop crop);

  public static final native double Crop_getLowerLeftY(long cPtr, Crop crop);

  public static final native double Crop_getLowerRightX(long cPtr, Crop crop);

  public static final native double Crop_getLowerRightY(long cPtr, Crop crop);

  public static final native double Crop_getUpperLeftX(long cPtr, Crop crop);

  public static final native double Crop_getUpperLeftY(long cPtr, Crop crop);

  public static final native double Crop_getUpperRightX(long cPtr, Crop crop);

  public static final native double Crop_getUpperRightY(long cPtr, Crop crop);

  public static final native void delete_Crop(long cPtr);
}
