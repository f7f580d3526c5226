/*
 * Native entry points for a text-template action parameter: create, destroy, upcast, and accessors
 * for type, track_index, need_insert_target_track, in_track_types, material and resources. Every
 * accessor takes the object's handle plus its wrapper. The three structured fields cross as native
 * handles with their wrapper types, not as Java values.
 */
package com.mimenix.middlebridge.swig;

public class AddTextTemplateParamModuleJNI {
  public static final native long new_AddTextTemplateParam();

  public static final native void delete_AddTextTemplateParam(long j);

  public static final native long AddTextTemplateParam_SWIGUpcast(long j);

  public static final native int AddTextTemplateParam_type_get(long j, AddTextTemplateParam addTextTemplateParam);

  public static final native void AddTextTemplateParam_type_set(long j, AddTextTemplateParam addTextTemplateParam, int i);

  public static final native int AddTextTemplateParam_track_index_get(long j, AddTextTemplateParam addTextTemplateParam);

  public static final native void AddTextTemplateParam_track_index_set(long j, AddTextTemplateParam addTextTemplateParam, int i);

  public static final native boolean AddTextTemplateParam_need_insert_target_track_get(long j, AddTextTemplateParam addTextTemplateParam);

  public static final native void AddTextTemplateParam_need_insert_target_track_set(long j, AddTextTemplateParam addTextTemplateParam, boolean z);

  public static final native long AddTextTemplateParam_in_track_types_get(long j, AddTextTemplateParam addTextTemplateParam);

  public static final native void AddTextTemplateParam_in_track_types_set(long j, AddTextTemplateParam addTextTemplateParam, long j2, VectorOfLVVETrackType vectorOfLVVETrackType);

  /**
   * Returns a handle to a single TextTemplateMaterialParam. The matching setter takes it back as
   * handle j2 plus its wrapper.
   */
  public static final native long AddTextTemplateParam_material_get(long j, AddTextTemplateParam addTextTemplateParam);

  public static final native void AddTextTemplateParam_material_set(long j, AddTextTemplateParam addTextTemplateParam, long j2, TextTemplateMaterialParam textTemplateMaterialParam);

  /**
   * resources is a vector of TextTemplateResourceParam, passed through
   * VectorOfTextTemplateResourceParam in the same handle-plus-wrapper form.
   */
  public static final native long AddTextTemplateParam_resources_get(long j, AddTextTemplateParam addTextTemplateParam);

  public static final native void AddTextTemplateParam_resources_set(long j, AddTextTemplateParam addTextTemplateParam, long j2, VectorOfTextTemplateResourceParam vectorOfTextTemplateResourceParam);
}
