/*
 * Wraps the VideoSeekLayout found in a root view under seek_view_cut, passing text, video source,
 * visibility, position and seek-listener calls straight to it. bindViews fills the view and must
 * run first, since every other method dereferences it directly.
 */
package com.draletro.beauty.albumimport.panel;

import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.albumimport.videocut.VideoSeekLayout;

/**
 * 视频seek视图管理类
 */
public class VideoSeekHolder {
    /**
     * Package-private, so other classes in this package can reach the layout directly; null until
     * bindViews.
     */
    VideoSeekLayout seekView;

    public void bindViews(View root) {
        MethodCollector.i(81334);
        seekView = root.findViewById(R.id.seek_view_cut);
        MethodCollector.o(81334);
    }

    public void setSeekText(String text, int colorId) {
        MethodCollector.i(81337);
        seekView.showSeekText(text, colorId);
        MethodCollector.o(81337);
    }

    /**
     * Loads the video's frames into the seek bar.
     */
    public void setVideoSource(String videoPath, int videoDuration) {
        seekView.init(videoPath, videoDuration);
    }

    public void setSeekVisible(boolean show) {
        MethodCollector.i(81335);
        // Hiding uses GONE, so the seek bar frees its layout space instead of leaving a blank gap.
        seekView.setVisibility(show ? View.VISIBLE : View.GONE);
        MethodCollector.o(81335);
    }

    /**
     * The position goes through as a float with no range check here; its scale is whatever
     * VideoSeekLayout.setCurrentPos expects.
     */
    public void setCurrentPos(float pos) {
        MethodCollector.i(81336);
        seekView.setCurrentPos(pos);
        MethodCollector.o(81336);
    }

    public void setOnVideoSeekBarSeekListener(VideoSeekLayout.OnVideoSeekBarSeekListener listener) {
        MethodCollector.i(81338);
        seekView.setOnVideoSeekBarSeekListener(listener);
        MethodCollector.o(81338);
    }

}
