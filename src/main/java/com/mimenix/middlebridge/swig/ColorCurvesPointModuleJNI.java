/*
 * Native entry points for a color-curves point node. The anchor, left-control and right-control
 * getters return native addresses as long values. resetIsDirty, the smart-pointer upcast and
 * delete complete the set.
 */
package com.mimenix.middlebridge.swig;

public class ColorCurvesPointModuleJNI {
  public static final native long ColorCurvesPoint_getAnchor(long cPtr, ColorCurvesPoint colorCurvesPoint);

  public static final native long ColorCurvesPoint_getLeftControl(long cPtr, ColorCurvesPoint colorCurvesPoint);

  public static final native long ColorCurvesPoint_getRightControl(long cPtr, ColorCurvesPoint colorCurvesPoint);

  public static final native void ColorCurvesPoint_resetIsDirty(long cPtr, ColorCurvesPoint colorCurvesPoint);

  public static final native long ColorCurvesPoint_SWIGSmartPtrUpcast(long cPtr);

  public static final native void delete_ColorCurvesPoint(long cPtr);
}
