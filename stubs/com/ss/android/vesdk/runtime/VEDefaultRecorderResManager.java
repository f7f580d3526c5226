/*
 * Stand-in for the video engine's default recorder work-space: segments and the concatenated
 * files under the given directory.
 */
package com.ss.android.vesdk.runtime;

import java.io.File;

public class VEDefaultRecorderResManager implements VERecorderResManager {
    private final String workSpace;
    private String concatVideoPath;
    private String concatAudioPath;

    public VEDefaultRecorderResManager(String workSpace) {
        this.workSpace = workSpace;
    }

    @Override
    public String getSegmentDirPath() {
        File dir = new File(workSpace, "segments");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    @Override
    public String genConcatSegmentVideoPath() {
        concatVideoPath = new File(workSpace, "concat_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        return concatVideoPath;
    }

    @Override
    public String genConcatSegmentAudioPath() {
        concatAudioPath = new File(workSpace, "concat_" + System.currentTimeMillis() + ".wav").getAbsolutePath();
        return concatAudioPath;
    }

    @Override
    public String getConcatSegmentVideoPath() {
        return concatVideoPath;
    }

    @Override
    public String getConcatSegmentAudioPath() {
        return concatAudioPath;
    }

    @Override
    public void release() {
    }
}
