/*
 * Native functions backing the text-to-video material parameter. Besides creation, destruction and
 * the upcast, they expose get/set pairs for an animation effect, a caption, a clip, a query, a
 * segment id, an integer source, a URL and a video. String fields cross as Java strings. Object
 * fields cross as raw native addresses that a wrapper class has to adopt, and the source field
 * crosses as a plain int.
 */
package com.mimenix.middlebridge.swig;

public class ReplaceTextToVideoMaterialParamModuleJNI {

    /**
     * Returns the base-class address that ActionParam uses for this object.
     */
    public static final native long ReplaceTextToVideoMaterialParam_SWIGUpcast(long cPtr);

    /**
     * Returns a raw address; the caller decides which wrapper adopts it and whether that wrapper
     * owns it.
     */
    public static final native long ReplaceTextToVideoMaterialParam_animation_get(long cPtr, ReplaceTextToVideoMaterialParam replaceTextToVideoMaterialParam);

    public static final native void ReplaceTextToVideoMaterialParam_animation_set(long cPtr, ReplaceTextToVideoMaterialParam replaceTextToVideoMaterialParam, long valuePtr, MaterialEffectParam materialEffectParam);

    public static final native String ReplaceTextToVideoMaterialParam_caption_get(long cPtr, ReplaceTextToVideoMaterialParam replaceTextToVideoMaterialParam);

    public static final native void ReplaceTextToVideoMaterialParam_caption_set(long cPtr, ReplaceTextToVideoMaterialParam replaceTextToVideoMaterialParam, String value);

    public static final native long ReplaceTextToVideoMaterialParam_clip_get(long cPtr, ReplaceTextToVideoMaterialParam replaceTextToVideoMaterialParam);

    /**
     * Like the other object setters, it receives the raw pointer and the Java wrapper that holds
     * it.
     */
    public static final native void ReplaceTextToVideoMaterialParam_clip_set(long cPtr, ReplaceTextToVideoMaterialParam replaceTextToVideoMaterialParam, long valuePtr, ClipParam clipParam);

    public static final native String ReplaceTextToVideoMaterialParam_query_get(long cPtr, ReplaceTextToVideoMaterialParam replaceTextToVideoMaterialParam);

    public static final native void ReplaceTextToVideoMaterialParam_query_set(long cPtr, ReplaceTextToVideoMaterialParam replaceTextToVideoMaterialParam, String value);

    public static final native String ReplaceTextToVideoMaterialParam_seg_id_get(long cPtr, ReplaceTextToVideoMaterialParam replaceTextToVideoMaterialParam);

    public static final native void ReplaceTextToVideoMaterialParam_seg_id_set(long cPtr, ReplaceTextToVideoMaterialParam replaceTextToVideoMaterialParam, String value);

    /**
     * The source value is passed as a bare int, with no range check on the Java side.
     */
    public static final native int ReplaceTextToVideoMaterialParam_source_get(long cPtr, ReplaceTextToVideoMaterialParam replaceTextToVideoMaterialParam);

    public static final native void ReplaceTextToVideoMaterialParam_source_set(long cPtr, ReplaceTextToVideoMaterialParam replaceTextToVideoMaterialParam, int value);

    public static final native String ReplaceTextToVideoMaterialParam_url_get(long cPtr, ReplaceTextToVideoMaterialParam replaceTextToVideoMaterialParam);

    public static final native void ReplaceTextToVideoMaterialParam_url_set(long cPtr, ReplaceTextToVideoMaterialParam replaceTextToVideoMaterialParam, String value);

    public static final native long ReplaceTextToVideoMaterialParam_video_get(long cPtr, ReplaceTextToVideoMaterialParam replaceTextToVideoMaterialParam);

    /**
     * The video setter takes the same pointer-plus-wrapper arguments as the animation and clip
     * setters.
     */
    public static final native void ReplaceTextToVideoMaterialParam_video_set(long cPtr, ReplaceTextToVideoMaterialParam replaceTextToVideoMaterialParam, long valuePtr, VideoParam videoParam);

    public static final native void delete_ReplaceTextToVideoMaterialParam(long cPtr);

    public static final native long new_ReplaceTextToVideoMaterialParam();
}
