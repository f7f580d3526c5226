package com.ss.android.ad.splash.origin;

import com.ss.android.ad.splash.SplashAdActionListener;
import com.ss.android.ad.splash.core.model.SplashAdClickConfig;

/**
 * 原开屏视频播放过程中的交互回调
 */
public interface ISplashAdOriginViewInteraction {
    void onSplashAdVideoPlay(ISplashAdModel model);

    void onSplashAdVideoSkip(ISplashAdModel model, long progress, long duration);

    void onSplashAdVideoClick(ISplashAdModel model, SplashAdClickConfig clickConfig, long progress, long totalDuration);

    void onSplashAdVideoPlayOver(ISplashAdModel model, long duration, long length);

    void onSplashAdVideoPlayBreak(ISplashAdModel model, int endType, long duration, long length);

    void setSplashAdListener(SplashAdActionListener listener);
}
