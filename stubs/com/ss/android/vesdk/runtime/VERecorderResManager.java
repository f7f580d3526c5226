/*
 * Stand-in for the video engine's recorder work-space: where segments and concatenated output go.
 */
package com.ss.android.vesdk.runtime;

public interface VERecorderResManager {
    String getSegmentDirPath();

    String genConcatSegmentVideoPath();

    String genConcatSegmentAudioPath();

    String getConcatSegmentVideoPath();

    String getConcatSegmentAudioPath();

    void release();
}
