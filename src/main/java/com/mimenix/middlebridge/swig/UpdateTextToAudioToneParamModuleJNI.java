/*
 * JNI declarations for UpdateTextToAudioToneParam. They give access to a vector of audio
 * parameters and a tone type string.
 */
package com.mimenix.middlebridge.swig;

public class UpdateTextToAudioToneParamModuleJNI {
    public static final native long UpdateTextToAudioToneParam_SWIGUpcast(long cPtr);

    /**
     * The text_to_audio_params vector crosses as an address that a VectorOfAddTextAudioParam
     * wrapper can hold.
     */
    public static final native long UpdateTextToAudioToneParam_text_to_audio_params_get(long cPtr, UpdateTextToAudioToneParam updateTextToAudioToneParam);

    /**
     * The replacement vector is passed both as an address and as its wrapper.
     */
    public static final native void UpdateTextToAudioToneParam_text_to_audio_params_set(long cPtr, UpdateTextToAudioToneParam updateTextToAudioToneParam, long valuePtr, VectorOfAddTextAudioParam vectorOfAddTextAudioParam);

    public static final native String UpdateTextToAudioToneParam_tone_type_get(long cPtr, UpdateTextToAudioToneParam updateTextToAudioToneParam);

    public static final native void UpdateTextToAudioToneParam_tone_type_set(long cPtr, UpdateTextToAudioToneParam updateTextToAudioToneParam, String value);

    public static final native void delete_UpdateTextToAudioToneParam(long cPtr);

    public static final native long new_UpdateTextToAudioToneParam();
}
