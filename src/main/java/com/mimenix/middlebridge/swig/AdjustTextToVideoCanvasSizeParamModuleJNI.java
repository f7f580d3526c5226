/*
 * Native accessors for a text-to-video canvas-size action, with create, upcast and free. It holds
 * a nested canvas-size parameter, an animation effect, a list of clips, a show-title flag and a
 * list of text styles. Object and list fields cross as an address plus wrapper when set, and come
 * back as a bare address when read.
 */
package com.mimenix.middlebridge.swig;

public class AdjustTextToVideoCanvasSizeParamModuleJNI {
  /**
   * The nested field is an AdjustCanvasSizeParam, so the getter returns an address that still has
   * to be wrapped before its max, min, container and ratio fields can be read.
   */
  public final static native void AdjustTextToVideoCanvasSizeParam_canvas_size_set(long jarg1, AdjustTextToVideoCanvasSizeParam jarg1_, long jarg2, AdjustCanvasSizeParam jarg2_);
  public final static native long AdjustTextToVideoCanvasSizeParam_canvas_size_get(long jarg1, AdjustTextToVideoCanvasSizeParam jarg1_);
  public final static native void AdjustTextToVideoCanvasSizeParam_animation_set(long jarg1, AdjustTextToVideoCanvasSizeParam jarg1_, long jarg2, MaterialEffectParam jarg2_);
  public final static native long AdjustTextToVideoCanvasSizeParam_animation_get(long jarg1, AdjustTextToVideoCanvasSizeParam jarg1_);
  /**
   * Clips travel as a VectorOfTextToVideoClipParam, and text styles below as a
   * VectorOfTextToVideoTextStyleParam. Both getters hand back only the vector's address.
   */
  public final static native void AdjustTextToVideoCanvasSizeParam_clip_set(long jarg1, AdjustTextToVideoCanvasSizeParam jarg1_, long jarg2, VectorOfTextToVideoClipParam jarg2_);
  public final static native long AdjustTextToVideoCanvasSizeParam_clip_get(long jarg1, AdjustTextToVideoCanvasSizeParam jarg1_);
  /**
   * The title flag is the only scalar field here, so its getter and setter are the only ones that
   * need no wrapper argument.
   */
  public final static native void AdjustTextToVideoCanvasSizeParam_is_show_title_set(long jarg1, AdjustTextToVideoCanvasSizeParam jarg1_, boolean jarg2);
  public final static native boolean AdjustTextToVideoCanvasSizeParam_is_show_title_get(long jarg1, AdjustTextToVideoCanvasSizeParam jarg1_);
  public final static native void AdjustTextToVideoCanvasSizeParam_text_materials_set(long jarg1, AdjustTextToVideoCanvasSizeParam jarg1_, long jarg2, VectorOfTextToVideoTextStyleParam jarg2_);
  public final static native long AdjustTextToVideoCanvasSizeParam_text_materials_get(long jarg1, AdjustTextToVideoCanvasSizeParam jarg1_);
  public final static native long new_AdjustTextToVideoCanvasSizeParam();
  public final static native long AdjustTextToVideoCanvasSizeParam_SWIGUpcast(long jarg1);
  public final static native void delete_AdjustTextToVideoCanvasSizeParam(long jarg1);
}
