/*
 * Declares native calls for the beat-adding parameters: the upcast to the base address,
 * construction and deletion, and getters and setters for beats, file paths, URLs, flags, gear,
 * mode, percent and segment id.
 */
package com.mimenix.middlebridge.swig;

public class AddAudioBeatParamModuleJNI {
  /**
   * Turns a derived address into the matching ActionParam address.
   */
  public static final native long AddAudioBeatParam_SWIGUpcast(long cPtr);

  /**
   * Returns the address of the beats vector, not a Java wrapper.
   */
  public static final native long AddAudioBeatParam_added_beats_get(long cPtr, AddAudioBeatParam obj);

  /**
   * The new vector is passed as both its address and its wrapper.
   */
  public static final native void AddAudioBeatParam_added_beats_set(long cPtr, AddAudioBeatParam obj, long beatsPtr, VectorOfLongLong beats);

  public static final native String AddAudioBeatParam_beat_path_get(long cPtr, AddAudioBeatParam obj);

  public static final native void AddAudioBeatParam_beat_path_set(long cPtr, AddAudioBeatParam obj, String value);

  public static final native String AddAudioBeatParam_beat_url_get(long cPtr, AddAudioBeatParam obj);

  public static final native void AddAudioBeatParam_beat_url_set(long cPtr, AddAudioBeatParam obj, String value);

  /**
   * AI beats are on or off through a plain boolean.
   */
  public static final native boolean AddAudioBeatParam_enable_ai_beats_get(long cPtr, AddAudioBeatParam obj);

  public static final native void AddAudioBeatParam_enable_ai_beats_set(long cPtr, AddAudioBeatParam obj, boolean value);

  public static final native int AddAudioBeatParam_gear_get(long cPtr, AddAudioBeatParam obj);

  public static final native void AddAudioBeatParam_gear_set(long cPtr, AddAudioBeatParam obj, int value);

  public static final native String AddAudioBeatParam_melody_path_get(long cPtr, AddAudioBeatParam obj);

  public static final native void AddAudioBeatParam_melody_path_set(long cPtr, AddAudioBeatParam obj, String value);

  public static final native String AddAudioBeatParam_melody_url_get(long cPtr, AddAudioBeatParam obj);

  public static final native void AddAudioBeatParam_melody_url_set(long cPtr, AddAudioBeatParam obj, String value);

  public static final native int AddAudioBeatParam_mode_get(long cPtr, AddAudioBeatParam obj);

  public static final native void AddAudioBeatParam_mode_set(long cPtr, AddAudioBeatParam obj, int value);

  /**
   * A double is used here, unlike the int fields gear and mode.
   */
  public static final native double AddAudioBeatParam_music_beat_percent_get(long cPtr, AddAudioBeatParam obj);

  public static final native void AddAudioBeatParam_music_beat_percent_set(long cPtr, AddAudioBeatParam obj, double value);

  /**
   * String fields cross as Java Strings, with no address.
   */
  public static final native String AddAudioBeatParam_segment_id_get(long cPtr, AddAudioBeatParam obj);

  public static final native void AddAudioBeatParam_segment_id_set(long cPtr, AddAudioBeatParam obj, String value);

  public static final native void delete_AddAudioBeatParam(long cPtr);

  public static final native long new_AddAudioBeatParam();
}
