package com.draletro.beauty.config;

/**
 * 拍视频特有的配置信息
 */
public class VideoConfig extends CaptureConfig {
    public String videoScale = "";
    /** Seconds of the recorded video. */
    public long duration;
    public String bgm = "";
    public String isOriginalSound = "";
    public String gifEmoji = "";
    public String recordingSize = "";

    private VideoConfig() {}

    private static VideoConfig instance;

    public static VideoConfig getInstance() {
        // As PhotoConfig: built under the class lock, fresh after resetInstance.
        synchronized (VideoConfig.class) {
            if (instance == null) {
                instance = new VideoConfig();
            }
            return instance;
        }
    }

    /**
     * 重置单例
     */
    public static void resetInstance() {
        synchronized (VideoConfig.class) {
            instance = null;
        }
    }
}
