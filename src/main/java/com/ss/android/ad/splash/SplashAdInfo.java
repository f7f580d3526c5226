package com.ss.android.ad.splash;

/**
 * What the host needs to handle a click on the splash ad: where to go and how to open it.
 */
public class SplashAdInfo {
    /** Nothing to open. */
    public static final int OPEN_TYPE_NONE = 0;
    /** Open the app url (deep link), falling back to the web url. */
    public static final int OPEN_TYPE_APP = 1;
    /** Open the web url in the app's browser. */
    public static final int OPEN_TYPE_WEB = 2;

    private final long mId;
    private final String mUrl;
    private final int mOpenType;
    private final String mLogExtra;
    private final String mWebTitle;
    private final SplashAdExtraInfo mExtraInfo;

    public SplashAdInfo(long id, String url, int openType, String logExtra, String webTitle, SplashAdExtraInfo extraInfo) {
        mId = id;
        mUrl = url;
        mOpenType = openType;
        mLogExtra = logExtra;
        mWebTitle = webTitle;
        mExtraInfo = extraInfo;
    }

    public long getId() {
        return mId;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getOpenType() {
        return mOpenType;
    }

    public String getLogExtra() {
        return mLogExtra;
    }

    public String getWebTitle() {
        return mWebTitle;
    }

    public SplashAdExtraInfo getExtraInfo() {
        return mExtraInfo;
    }
}
