package com.ss.android.ad.splash.core.model;

import com.ss.android.ad.splash.SplashAdExtraInfo;
import com.ss.android.ad.splash.origin.ISplashAdModel;
import com.ss.android.ad.splash.SplashAdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条闪屏广告数据。有效的广告需要 id 与展示时间窗口；时间段广告挂在 timeGapSplash 下。
 */
public class SplashAd implements ISplashAdModel {
    private long mId;
    private String mLogExtra;
    private long mFetchTime;
    private boolean mIsRealTimeShow;
    private boolean mIsOriginSplashAd;
    private String mDiffableKey;
    private int mSplashType;
    private long mDisplayStart;
    private long mDisplayEnd;
    private String mOpenUrl;
    private String mAppOpenUrl;
    private String mWebUrl;
    private String mWebTitle;
    private List<String> mClickTrackUrlList = new ArrayList<>();
    private List<SplashAd> mTimeGapSplash = new ArrayList<>();
    private SplashAdImageInfo mSplashAdImageInfo;
    private SplashVideoInfo mSplashVideoInfo;
    private boolean mCallbackDone;

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public String getLogExtra() {
        return mLogExtra;
    }

    @Override
    public long getFetchTime() {
        return mFetchTime;
    }

    @Override
    public boolean isRealTimeShow() {
        return mIsRealTimeShow;
    }

    public boolean getIsOriginSplashAd() {
        return mIsOriginSplashAd;
    }

    public String getDiffableKey() {
        return mDiffableKey;
    }

    public int getSplashType() {
        return mSplashType;
    }

    public long getDisplayStart() {
        return mDisplayStart;
    }

    public long getDisplayEnd() {
        return mDisplayEnd;
    }

    public String getOpenUrl() {
        return mOpenUrl;
    }

    public String getAppOpenUrl() {
        return mAppOpenUrl;
    }

    public String getWebUrl() {
        return mWebUrl;
    }

    public List<String> getClickTrackUrlList() {
        return mClickTrackUrlList;
    }

    public List<SplashAd> getTimeGapSplash() {
        return mTimeGapSplash;
    }

    public SplashAdImageInfo getSplashAdImageInfo() {
        return mSplashAdImageInfo;
    }

    public SplashVideoInfo getSplashVideoInfo() {
        return mSplashVideoInfo;
    }

    public void setCallbackDone(boolean callbackDone) {
        mCallbackDone = callbackDone;
    }

    /**
     * 有 id、有图片或视频素材，且展示窗口不为空。
     */
    public boolean isValid() {
        return mId > 0 && (mSplashAdImageInfo != null || mSplashVideoInfo != null) && mDisplayEnd >= mDisplayStart;
    }

    public SplashAdInfo generateSplashAdInfoWithOpenUrl(SplashAdExtraInfo extraInfo) {
        return new SplashAdInfo(mId, mOpenUrl, SplashAdInfo.OPEN_TYPE_APP, mLogExtra, mWebTitle, extraInfo);
    }

    public SplashAdInfo generateSplashAdInfoWithWebUrl(SplashAdExtraInfo extraInfo) {
        return new SplashAdInfo(mId, mWebUrl, SplashAdInfo.OPEN_TYPE_WEB, mLogExtra, mWebTitle, extraInfo);
    }
}
