/*
 * Native accessors on a config node: mute and sync flags; last indices for original sound,
 * extracted audio and recorded audio; subtitle and lyrics task info; material save mode; the two
 * recognition ids; and the maximum sticker and adjust indices. resetIsDirty is the only call here
 * that changes the node, and SWIGSmartPtrUpcast converts its shared-pointer address to the base
 * type.
 */
package com.mimenix.middlebridge.swig;

public class ConfigModuleJNI {
   public final static native void delete_Config(long jcarg1);

   public final static native boolean Config_getVideoMute(long jcarg1, Config jcarg1_);

   public final static native boolean Config_getSubtitleSync(long jcarg1, Config jcarg1_);

   public final static native boolean Config_getLyricsSync(long jcarg1, Config jcarg1_);

   public final static native int Config_getOriginalSoundLastIndex(long jcarg1, Config jcarg1_);

   public final static native int Config_getExtractAudioLastIndex(long jcarg1, Config jcarg1_);

   public final static native int Config_getRecordAudioLastIndex(long jcarg1, Config jcarg1_);

   /**
    * Task info is returned as a bare native address, not as a Java object.
    */
   public final static native long Config_getSubtitleTaskinfo(long jcarg1, Config jcarg1_);

   public final static native long Config_getLyricsTaskinfo(long jcarg1, Config jcarg1_);

   public final static native int Config_getMaterialSaveMode(long jcarg1, Config jcarg1_);

   public final static native String Config_getLyricsRecognitionId(long jcarg1, Config jcarg1_);

   public final static native String Config_getSubtitleRecognitionId(long jcarg1, Config jcarg1_);

   public final static native int Config_getStickerMaxIndex(long jcarg1, Config jcarg1_);

   public final static native int Config_getAdjustMaxIndex(long jcarg1, Config jcarg1_);

   public final static native void Config_resetIsDirty(long jcarg1, Config jcarg1_);

   public final static native long Config_SWIGSmartPtrUpcast(long jcarg1);
}
