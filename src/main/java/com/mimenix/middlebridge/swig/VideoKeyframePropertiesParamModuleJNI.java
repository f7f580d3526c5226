/*
 * Declares the native accessors for the keyframe-properties struct behind
 * VideoKeyframePropertiesParam. The fields come in two kinds. Plain values are copied across as
 * Java primitives: one int flags field, and doubles for volume, rotation, alpha and the colour
 * adjustments. Nested struct fields (position, scale, graph, mask_config and the three figure
 * fields) are read as a raw pointer and written from a pointer plus its Java wrapper. Every call
 * also passes the VideoKeyframePropertiesParam itself, so it stays reachable until the call
 * returns.
 */
package com.mimenix.middlebridge.swig;

public class VideoKeyframePropertiesParamModuleJNI {
	/**
	 * Allocates a new native object and returns its address; the public
	 * VideoKeyframePropertiesParam constructor wraps that address as owned.
	 */
	public final static native long new_VideoKeyframePropertiesParam();
	/**
	 * flags is a single int. The setter replaces the whole value, so changing one bit means
	 * reading, combining and writing back.
	 */
	public final static native int VideoKeyframePropertiesParam_flags_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_flags_set(long jarg1, VideoKeyframePropertiesParam jarg1_, int jarg2);
	/**
	 * volume and last_volume are two independent doubles, each with its own get/set pair.
	 */
	public final static native double VideoKeyframePropertiesParam_volume_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_volume_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	public final static native double VideoKeyframePropertiesParam_last_volume_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_last_volume_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	/**
	 * Struct-valued getters return a long native pointer, not a Java object. A wrapper builds its
	 * proxy from it the way VideoParam.getSize does, with 0 meaning no object.
	 */
	public final static native long VideoKeyframePropertiesParam_position_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	/**
	 * Struct-valued setters take the value's pointer and its wrapper together, here a
	 * TransformParam pointer and the TransformParam itself, so the source object is not finalized
	 * mid-call.
	 */
	public final static native void VideoKeyframePropertiesParam_position_set(long jarg1, VideoKeyframePropertiesParam jarg1_, long jarg2, TransformParam jarg2_);
	/**
	 * rotation is a plain double, unlike position and scale, which are nested structs.
	 */
	public final static native double VideoKeyframePropertiesParam_rotation_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_rotation_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	/**
	 * scale is read as a pointer and written from a ScaleParam pointer/wrapper pair.
	 */
	public final static native long VideoKeyframePropertiesParam_scale_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_scale_set(long jarg1, VideoKeyframePropertiesParam jarg1_, long jarg2, ScaleParam jarg2_);
	/**
	 * From alpha through chroma_shadow, every field is a double with the same get/set shape: the
	 * getter returns the value and the setter copies a Java double in.
	 */
	public final static native double VideoKeyframePropertiesParam_alpha_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_alpha_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	/**
	 * lut_value and filter_value are separate fields with separate accessors.
	 */
	public final static native double VideoKeyframePropertiesParam_lut_value_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_lut_value_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	public final static native double VideoKeyframePropertiesParam_temperature_value_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_temperature_value_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	public final static native double VideoKeyframePropertiesParam_tone_value_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_tone_value_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	public final static native double VideoKeyframePropertiesParam_saturation_value_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_saturation_value_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	public final static native double VideoKeyframePropertiesParam_shadow_value_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_shadow_value_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	public final static native double VideoKeyframePropertiesParam_fade_value_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_fade_value_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	public final static native double VideoKeyframePropertiesParam_highlight_value_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_highlight_value_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	public final static native double VideoKeyframePropertiesParam_contrast_value_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_contrast_value_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	public final static native double VideoKeyframePropertiesParam_sharpen_value_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_sharpen_value_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	public final static native double VideoKeyframePropertiesParam_vignetting_value_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_vignetting_value_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	public final static native double VideoKeyframePropertiesParam_particle_value_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_particle_value_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	public final static native double VideoKeyframePropertiesParam_light_sensation_value_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_light_sensation_value_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	public final static native double VideoKeyframePropertiesParam_filter_value_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_filter_value_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	public final static native double VideoKeyframePropertiesParam_brightness_value_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_brightness_value_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	/**
	 * The two chroma fields are doubles as well, declared after the colour adjustments.
	 */
	public final static native double VideoKeyframePropertiesParam_chroma_intensity_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_chroma_intensity_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	public final static native double VideoKeyframePropertiesParam_chroma_shadow_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_chroma_shadow_set(long jarg1, VideoKeyframePropertiesParam jarg1_, double jarg2);
	/**
	 * graph is a nested struct, set from a GraphParam pointer/wrapper pair.
	 */
	public final static native long VideoKeyframePropertiesParam_graph_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_graph_set(long jarg1, VideoKeyframePropertiesParam jarg1_, long jarg2, GraphParam jarg2_);
	/**
	 * mask_config is a nested struct, and its setter is passed a VideoMaskParam, the wrapper type
	 * declared alongside this class.
	 */
	public final static native long VideoKeyframePropertiesParam_mask_config_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_mask_config_set(long jarg1, VideoKeyframePropertiesParam jarg1_, long jarg2, VideoMaskParam jarg2_);
	/**
	 * The three figure fields (stretch, slim, zoom) each pair a pointer with its own wrapper type:
	 * VideoFigureStretch, VideoFigureSlim and VideoFigureZoom.
	 */
	public final static native long VideoKeyframePropertiesParam_figure_stretch_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_figure_stretch_set(long jarg1, VideoKeyframePropertiesParam jarg1_, long jarg2, VideoFigureStretch jarg2_);
	public final static native long VideoKeyframePropertiesParam_figure_slim_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_figure_slim_set(long jarg1, VideoKeyframePropertiesParam jarg1_, long jarg2, VideoFigureSlim jarg2_);
	public final static native long VideoKeyframePropertiesParam_figure_zoom_get(long jarg1, VideoKeyframePropertiesParam jarg1_);
	public final static native void VideoKeyframePropertiesParam_figure_zoom_set(long jarg1, VideoKeyframePropertiesParam jarg1_, long jarg2, VideoFigureZoom jarg2_);
	/**
	 * Frees the native object. VideoKeyframePropertiesParam.delete calls it only while it owns the
	 * memory, and only once, because it zeroes the pointer afterwards.
	 */
	public final static native void delete_VideoKeyframePropertiesParam(long jarg1);
	/**
	 * Converts to the ActionParam base pointer; the wrapper's constructor passes the result to
	 * super before storing cPtr itself.
	 */
	public final static native long VideoKeyframePropertiesParam_SWIGUpcast(long jarg1);
}
