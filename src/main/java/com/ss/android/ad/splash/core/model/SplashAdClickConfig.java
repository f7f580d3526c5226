package com.ss.android.ad.splash.core.model;

import android.graphics.Point;

/**
 * 闪屏点击的位置，以及是否点在视频区域内
 */
public class SplashAdClickConfig {
    private final Point mClickAdAreaPoint;
    private final boolean mIsVideoArea;

    public SplashAdClickConfig(Point clickAdAreaPoint, boolean isVideoArea) {
        mClickAdAreaPoint = clickAdAreaPoint;
        mIsVideoArea = isVideoArea;
    }

    public Point getClickAdAreaPoint() {
        return mClickAdAreaPoint;
    }

    public boolean getIsVideoArea() {
        return mIsVideoArea;
    }
}
