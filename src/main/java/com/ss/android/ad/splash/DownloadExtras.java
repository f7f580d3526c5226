package com.ss.android.ad.splash;

import androidx.annotation.Nullable;

import com.ss.android.ad.splash.core.model.SplashCanvasInfo;

/**
 * 下载请求的携带信息
 *
 */
public final class DownloadExtras {
    // 广告 id
    private long mAdId;
    // 闪屏外部传递 logExtra
    private String mLogExtra;
    // 文件类型
    private int mFileType;
    // 广告的 CanvasInfo 信息
    private SplashCanvasInfo mCanvasInfo;

    /**
     * 下载请求的携带信息
     *
     * @param adId 广告 id
     * @param logExtra 闪屏外部传递 logExtra
     * @param fileType 文件类型
     * @param canvasInfo 广告的 CanvasInfo 信息
     */
    public DownloadExtras(long adId, String logExtra, int fileType, SplashCanvasInfo canvasInfo) {
        // Plain holder with no checks. The canvas info may be null, as its getter's @Nullable
        // shows, and the other fields are stored as given.
        mAdId = adId;
        mLogExtra = logExtra;
        mFileType = fileType;
        mCanvasInfo = canvasInfo;
    }

    /**
     * 获取广告 ID
     *
     * @return 广告 ID
     */
    public long getAdId() {
        return mAdId;
    }

    /**
     * 获取外部传递的日志字符串
     *
     * @return 日志字符串
     */
    public String getLogExtra() {
        return mLogExtra;
    }

    /**
     * 获取广告的 CanvasInfo 信息
     *
     * @return CanvasInfo 信息
     */
    @Nullable
    public SplashCanvasInfo getCanvasInfo() {
        return mCanvasInfo;
    }

    /**
     * 获取文件类型
     *
     * @return 文件类型
     */
    public int getFileType() {
        return mFileType;
    }
}
