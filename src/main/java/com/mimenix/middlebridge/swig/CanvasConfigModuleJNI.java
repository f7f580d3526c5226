/*
 * Declares native calls for a canvas configuration: width, height and ratio getters that return
 * int, a delete, and a smart-pointer upcast.
 */
package com.mimenix.middlebridge.swig;

public class CanvasConfigModuleJNI {
   public static final native long CanvasConfig_SWIGSmartPtrUpcast(long cPtr);

   public static final native int CanvasConfig_getWidth(long cPtr, CanvasConfig config);

   public static final native int CanvasConfig_getHeight(long cPtr, CanvasConfig config);

   public static final native int CanvasConfig_getRatio(long cPtr, CanvasConfig config);

   public static final native void delete_CanvasConfig(long cPtr);
}
