package com.draletro.beauty.splash;

import android.content.Context;

public class AdDownloadInit {

    /**
     * Does nothing. It is called from SplashAdManager2.initWebView after the web view setup.
     */
    static void initDownloader(Context context) {
    }
}
