package com.ss.android.ad.splash.core.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪屏视频素材及其第三方监测链接
 */
public class SplashVideoInfo {
    private List<String> mPlayTrackUrlList = new ArrayList<>();
    private List<String> mPlayOverTrackUrlList = new ArrayList<>();

    public List<String> getPlayTrackUrlList() {
        return mPlayTrackUrlList;
    }

    public List<String> getPlayOverTrackUrlList() {
        return mPlayOverTrackUrlList;
    }
}
