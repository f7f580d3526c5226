package com.ss.android.ad.splash.core.video2;

/**
 * 
 * @description 视频播放监听
 *
 */
public interface VideoPlayListener {

    /**
     * 
     * 开始播放视频
     */
    void onPlay();

    /**
     * 
     * 播放进度
     */
    void onProgress(int what, int extra);

    /**
     * 
     * 播放结束
     */
    void onComplete(int duration);

    /**
     * 
     * 播放失败
     */
    void onError();

}
