package com.ss.android.ad.splash.core.track;

import java.util.List;

/**
 * 第三方监测链接上报
 */
public interface TrackAdUrl {
    /**
     * @param retry   失败的链接是否保存下来稍后重发
     * @param urlType 链接类型（展示、播放、点击……）
     */
    void track(long adId, String logExtra, String deviceId, List<String> urls, boolean retry, int urlType);

    /**
     * 重发之前失败的链接
     */
    void trackFailedUrls();
}
