/*
 * Stand-in for the style engine's native audio interface.
 */
package com.ss.android.medialib.style;

public interface IStyleAudioProxyInterface {
    long init(int sampleRate, int channels);

    void makeCurrent(long ptr, boolean current);

    void addTrack(long ptr, int index, String path, boolean isBGM);

    void removeTrack(long ptr, int index);

    void removeAllTrack(long ptr);

    void restore(long ptr, String json);

    void release(long ptr);

    void enableBGM(long ptr, boolean enable);

    void enableStyleAudioEncode(long ptr, boolean enable);

    double getDuration(long ptr, int trackIndex);

    void operatePlayer(long ptr, int op);

    void setLoopCount(long ptr, int loopCount, int trackIndex);

    void setMute(long ptr, boolean mute, int trackIndex);

    void setVolume(long ptr, double volume, int trackIndex);
}
