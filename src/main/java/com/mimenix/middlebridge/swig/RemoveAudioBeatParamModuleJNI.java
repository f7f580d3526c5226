/*
 * Declares native access to the remove-audio-beat parameter. Each getter and setter takes the
 * object's address plus the Java object, and the constructor returns a fresh address. The AI-beat
 * and all-beat switches are booleans, the segment id is a String, and the removed-beats vector
 * crosses as a native address.
 */
package com.mimenix.middlebridge.swig;

public class RemoveAudioBeatParamModuleJNI {
    public static final native long RemoveAudioBeatParam_SWIGUpcast(long j);

    public static final native boolean RemoveAudioBeatParam_remove_ai_beats_get(long j, RemoveAudioBeatParam removeAudioBeatParam);

    public static final native void RemoveAudioBeatParam_remove_ai_beats_set(long j, RemoveAudioBeatParam removeAudioBeatParam, boolean z);

    public static final native boolean RemoveAudioBeatParam_remove_all_beats_get(long j, RemoveAudioBeatParam removeAudioBeatParam);

    public static final native void RemoveAudioBeatParam_remove_all_beats_set(long j, RemoveAudioBeatParam removeAudioBeatParam, boolean z);

    /**
     * Returns the vector's native address, not a Java collection, so a wrapper must be built
     * around it.
     */
    public static final native long RemoveAudioBeatParam_removed_beats_get(long j, RemoveAudioBeatParam removeAudioBeatParam);

    /**
     * Takes the vector's address in j2 together with its VectorOfLongLong wrapper.
     */
    public static final native void RemoveAudioBeatParam_removed_beats_set(long j, RemoveAudioBeatParam removeAudioBeatParam, long j2, VectorOfLongLong vectorOfLongLong);

    public static final native String RemoveAudioBeatParam_segment_id_get(long j, RemoveAudioBeatParam removeAudioBeatParam);

    public static final native void RemoveAudioBeatParam_segment_id_set(long j, RemoveAudioBeatParam removeAudioBeatParam, String str);

    public static final native void delete_RemoveAudioBeatParam(long j);

    public static final native long new_RemoveAudioBeatParam();
}
