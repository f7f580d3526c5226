/*
 * Native entry points for UpdateTextToVideoTextParam. The audio and video members are nested
 * native structs and cross as addresses. line_count and text cross as Java values.
 */
package com.mimenix.middlebridge.swig;

public class UpdateTextToVideoTextParamModuleJNI {
    public static final native long UpdateTextToVideoTextParam_SWIGUpcast(long cPtr);

    /**
     * Returns the audio member's native address, which an AddTextAudioParam wrapper can hold.
     */
    public static final native long UpdateTextToVideoTextParam_audio_get(long cPtr, UpdateTextToVideoTextParam updateTextToVideoTextParam);

    public static final native void UpdateTextToVideoTextParam_audio_set(long cPtr, UpdateTextToVideoTextParam updateTextToVideoTextParam, long valuePtr, AddTextAudioParam addTextAudioParam);

    /**
     * line_count maps to a Java int, which is 32 bits under JNI.
     */
    public static final native int UpdateTextToVideoTextParam_line_count_get(long cPtr, UpdateTextToVideoTextParam updateTextToVideoTextParam);

    public static final native void UpdateTextToVideoTextParam_line_count_set(long cPtr, UpdateTextToVideoTextParam updateTextToVideoTextParam, int value);

    public static final native String UpdateTextToVideoTextParam_text_get(long cPtr, UpdateTextToVideoTextParam updateTextToVideoTextParam);

    public static final native void UpdateTextToVideoTextParam_text_set(long cPtr, UpdateTextToVideoTextParam updateTextToVideoTextParam, String value);

    public static final native long UpdateTextToVideoTextParam_video_get(long cPtr, UpdateTextToVideoTextParam updateTextToVideoTextParam);

    /**
     * The VideoParam wrapper comes with its address, so the wrapper stays referenced until the
     * native call returns.
     */
    public static final native void UpdateTextToVideoTextParam_video_set(long cPtr, UpdateTextToVideoTextParam updateTextToVideoTextParam, long valuePtr, VideoParam videoParam);

    public static final native void delete_UpdateTextToVideoTextParam(long cPtr);

    public static final native long new_UpdateTextToVideoTextParam();
}
