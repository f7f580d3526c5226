/*
 * Holds a start and end index, a frame list and an id together with a VideoPreviewAdapter$1
 * instance, so that run can hand all five values unchanged to the static method on that class
 * whenever the task is executed.
 */
package com.draletro.beauty.albumimport.videocut;

import java.util.List;

/**
 * Runs the preview adapter callback's lambda body with the captured arguments.
 */
public final class VideoPreviewFrameTask implements Runnable {

    private final VideoPreviewAdapter$1 callback;
    private final int start;
    private final int end;
    private final List frames;
    private final String id;

    public VideoPreviewFrameTask(VideoPreviewAdapter$1 outerClass, int start, int end, List frames, String id) {
        this.callback = outerClass;
        this.start = start;
        this.end = end;
        this.frames = frames;
        this.id = id;
    }

    @Override
    public final void run() {
        VideoPreviewAdapter$1._lambda$dtCH6NSY_rVChQTZITBIsiyorec(this.callback, this.start, this.end, this.frames, this.id);
    }
}
