/*
 * Declares the native getters and setters for the keyframe property values of a global adjustment,
 * together with allocation, deletion and the upcast to the ActionParam base. Thirteen of the
 * fields are doubles and one, flags, is an int. Each call reads or writes one field of the native
 * object at cPtr, so the wrapper must not have been deleted, because delete zeroes its stored
 * address.
 */
package com.mimenix.middlebridge.swig;

public class GlobalAdjustKeyframePropertiesParamModuleJNI {
  /**
   * Maps this type's native address to its ActionParam base address; the wrapper's protected
   * constructor passes the result to super.
   */
  public static final native long GlobalAdjustKeyframePropertiesParam_SWIGUpcast(long cPtr);

  /**
   * Reads the brightness value stored in the native object at cPtr. The setter below writes it,
   * and the same get and set pair repeats for each property.
   */
  public static final native double GlobalAdjustKeyframePropertiesParam_brightness_value_get(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam);

  /**
   * Writes the value straight into the native field, with no range check on the Java side of this
   * call.
   */
  public static final native void GlobalAdjustKeyframePropertiesParam_brightness_value_set(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam, double value);

  public static final native double GlobalAdjustKeyframePropertiesParam_contrast_value_get(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam);

  public static final native void GlobalAdjustKeyframePropertiesParam_contrast_value_set(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam, double value);

  public static final native double GlobalAdjustKeyframePropertiesParam_fade_value_get(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam);

  public static final native void GlobalAdjustKeyframePropertiesParam_fade_value_set(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam, double value);

  /**
   * flags is the only int field in this class; every other property value crosses the boundary as
   * a double.
   */
  public static final native int GlobalAdjustKeyframePropertiesParam_flags_get(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam);

  public static final native void GlobalAdjustKeyframePropertiesParam_flags_set(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam, int value);

  public static final native double GlobalAdjustKeyframePropertiesParam_highlight_value_get(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam);

  public static final native void GlobalAdjustKeyframePropertiesParam_highlight_value_set(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam, double value);

  public static final native double GlobalAdjustKeyframePropertiesParam_light_sensation_value_get(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam);

  public static final native void GlobalAdjustKeyframePropertiesParam_light_sensation_value_set(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam, double value);

  public static final native double GlobalAdjustKeyframePropertiesParam_lut_value_get(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam);

  public static final native void GlobalAdjustKeyframePropertiesParam_lut_value_set(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam, double value);

  public static final native double GlobalAdjustKeyframePropertiesParam_particle_value_get(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam);

  public static final native void GlobalAdjustKeyframePropertiesParam_particle_value_set(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam, double value);

  public static final native double GlobalAdjustKeyframePropertiesParam_saturation_value_get(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam);

  public static final native void GlobalAdjustKeyframePropertiesParam_saturation_value_set(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam, double value);

  public static final native double GlobalAdjustKeyframePropertiesParam_shadow_value_get(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam);

  public static final native void GlobalAdjustKeyframePropertiesParam_shadow_value_set(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam, double value);

  public static final native double GlobalAdjustKeyframePropertiesParam_sharpen_value_get(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam);

  public static final native void GlobalAdjustKeyframePropertiesParam_sharpen_value_set(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam, double value);

  public static final native double GlobalAdjustKeyframePropertiesParam_temperature_value_get(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam);

  public static final native void GlobalAdjustKeyframePropertiesParam_temperature_value_set(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam, double value);

  public static final native double GlobalAdjustKeyframePropertiesParam_tone_value_get(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam);

  public static final native void GlobalAdjustKeyframePropertiesParam_tone_value_set(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam, double value);

  /**
   * Last property accessor pair; like the rest, it takes both the raw address and the wrapper
   * object.
   */
  public static final native double GlobalAdjustKeyframePropertiesParam_vignetting_value_get(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam);

  public static final native void GlobalAdjustKeyframePropertiesParam_vignetting_value_set(long cPtr, GlobalAdjustKeyframePropertiesParam globalAdjustKeyframePropertiesParam, double value);

  /**
   * Frees the native object at cPtr. The wrapper calls it only when it owns that memory and clears
   * ownership first, so it runs at most once per wrapper.
   */
  public static final native void delete_GlobalAdjustKeyframePropertiesParam(long cPtr);

  /**
   * Allocates a new native object and returns its address, which the public no-argument
   * constructor wraps with ownership.
   */
  public static final native long new_GlobalAdjustKeyframePropertiesParam();
}
