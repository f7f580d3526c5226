package com.ss.android.ad.splash.core.video2;

/**
 * Player contract for splash video; playUrl reports success as a boolean, so callers must check it
 * rather than wait for onError alone.
 */
public interface VideoPlayer {

    /**
     * 播放url对应的视频
     * 
     * @param url 视频地址
     * @return 是否视频播放成功
     */
    boolean playUrl(String url);

    /**
     * 
     * 是否静音播放
     * 
     * @param mute
     */
    void setMuted(boolean mute);

    /**
     * 
     * 设置视频播放器监听
     */
    void setPlayListener(VideoPlayListener playListener);

    /**
     * 设置视频音量大小
     */
    void setVolume(float leftVlume, float rightVolume);

    /**
     * 
     * 停止播放
     */
    void stop();

    /**
     * 
     * 释放资源
     */
    void release();

    /**
     * 
     * 得到当前播放的进度
     */
    int getCurrentPosition();
}
