/*
 * Declares the natives for the audio material update parameter: an upcast, creation, deletion, and
 * get and set pairs for its segment id list and its AddAudioParam audio.
 */
package com.mimenix.middlebridge.swig;

public class AudioUpdateMaterialParamModuleJNI {
  public final static native long AudioUpdateMaterialParam_SWIGUpcast(long jarg1);
  public final static native long AudioUpdateMaterialParam_seg_ids_get(long jarg1, AudioUpdateMaterialParam jarg1_);
  public final static native void AudioUpdateMaterialParam_seg_ids_set(long jarg1, AudioUpdateMaterialParam jarg1_, long jarg2, VectorOfString jarg2_);
  /**
   * The audio comes back as a long address, and its setter takes both the address and the
   * AddAudioParam wrapper.
   */
  public final static native long AudioUpdateMaterialParam_audio_get(long jarg1, AudioUpdateMaterialParam jarg1_);
  public final static native void AudioUpdateMaterialParam_audio_set(long jarg1, AudioUpdateMaterialParam jarg1_, long jarg2, AddAudioParam jarg2_);
  public final static native long new_AudioUpdateMaterialParam();
  public final static native void delete_AudioUpdateMaterialParam(long jarg1);
}
