package com.draletro.beauty.splash;

import android.content.Context;

import com.ss.android.adwebview.AdWebViewSdk;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

public class AdDownloadInit {

    /**
     * Called from SplashAdFacade.initWebView after the web view setup. The ad web view SDK is
     * set up first, since its setup sets the download service its config holds (none).
     */
    static void initDownloader(Context context) {
        AdWebViewSdk.getInstance().ensureInitialized();
        AdWebViewBaseGlobalInfo.setDownloadService(new AdWebViewDownloadService());
    }
}
