/*
 * Declares static native conversions between draft enum codes and their other forms, plus create
 * and delete for a native converter object. Methods come in to and from pairs by name: some map
 * one int code to another, others map an int code to a String and back. No conversion takes a
 * converter pointer, so each can be called without creating an instance.
 */
package com.mimenix.middlebridge.swig;

public class DraftEnumConverterModuleJNI {
  /**
   * ApplyType has only this one direction declared; there is no matching convertFrom method here.
   */
  public static final native int DraftEnumConverter_convertApplyTypeToInt(int value);

  public static final native int DraftEnumConverter_convertFromArticlevideoTextType(int value);

  public static final native int DraftEnumConverter_convertFromArticlevideoVideoPlatformType(int value);

  public static final native int DraftEnumConverter_convertFromAudioSourcePlatform(int value);

  /**
   * Edit method, meta type, relationship type and track type turn an int into a String here, and
   * their convertTo counterparts take a String and return the int.
   */
  public static final native String DraftEnumConverter_convertFromEditMethod(int value);

  /**
   * Effect source platform, HDR type, mode, subtitle type, track flag type, audio source platform
   * and the two article-video types convert int to int in both directions.
   */
  public static final native int DraftEnumConverter_convertFromEffectSourcePlatform(int value);

  public static final native int DraftEnumConverter_convertFromHdrType(int value);

  public static final native String DraftEnumConverter_convertFromMetaType(int value);

  public static final native int DraftEnumConverter_convertFromMode(int value);

  public static final native String DraftEnumConverter_convertFromRelationshipType(int value);

  public static final native int DraftEnumConverter_convertFromSubtitleType(int value);

  public static final native int DraftEnumConverter_convertFromTrackFlagType(int value);

  public static final native String DraftEnumConverter_convertFromTrackType(int value);

  public static final native int DraftEnumConverter_convertToArticlevideoTextType(int value);

  public static final native int DraftEnumConverter_convertToArticlevideoVideoPlatformType(int value);

  public static final native int DraftEnumConverter_convertToAudioSourcePlatform(int value);

  public static final native int DraftEnumConverter_convertToEditMethod(String value);

  public static final native int DraftEnumConverter_convertToEffectSourcePlatform(int value);

  public static final native int DraftEnumConverter_convertToHdrType(int value);

  public static final native int DraftEnumConverter_convertToMetaType(String value);

  public static final native int DraftEnumConverter_convertToMode(int value);

  public static final native int DraftEnumConverter_convertToRelationshipType(String value);

  public static final native int DraftEnumConverter_convertToSubtitleType(int value);

  public static final native int DraftEnumConverter_convertToTrackFlagType(int value);

  public static final native int DraftEnumConverter_convertToTrackType(String value);

  /**
   * The snake-case methods follow the same pattern: convert_from_* turns an int code into a String
   * and convert_to_* takes the String back, except material_source_platform, which maps int to int
   * both ways.
   */
  public static final native String DraftEnumConverter_convert_from_align_mode(int value);

  public static final native String DraftEnumConverter_convert_from_canvas_ratio(int value);

  public static final native String DraftEnumConverter_convert_from_cover_sub_type(int value);

  public static final native String DraftEnumConverter_convert_from_cover_type(int value);

  public static final native String DraftEnumConverter_convert_from_crop_ratio(int value);

  public static final native int DraftEnumConverter_convert_from_material_source_platform(int value);

  public static final native String DraftEnumConverter_convert_from_meta_sub_type(int value);

  public static final native int DraftEnumConverter_convert_to_align_mode(String value);

  public static final native int DraftEnumConverter_convert_to_canvas_ratio(String value);

  public static final native int DraftEnumConverter_convert_to_cover_sub_type(String value);

  public static final native int DraftEnumConverter_convert_to_cover_type(String value);

  public static final native int DraftEnumConverter_convert_to_crop_ratio(String value);

  public static final native int DraftEnumConverter_convert_to_material_source_platform(int value);

  public static final native int DraftEnumConverter_convert_to_meta_sub_type(String value);

  /**
   * Create and free a native converter; the static conversions above take no converter pointer, so
   * they do not depend on one existing.
   */
  public static final native void delete_DraftEnumConverter(long cPtr);

  public static final native long new_DraftEnumConverter();
}
