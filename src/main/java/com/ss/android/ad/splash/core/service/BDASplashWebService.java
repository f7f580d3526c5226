package com.ss.android.ad.splash.core.service;

import com.ss.android.ad.splash.core.model.SplashAd;
import com.ss.android.ad.splash.utils.Logger;

/**
 * Stand-in for the splash ad server API: no ad list is requested and no show ack is sent, so the
 * SDK never has an ad to show.
 */
public final class BDASplashWebService {
    private BDASplashWebService() {
    }

    public static void tryRequestSplashApi() {
        Logger.d("SplashAdSdk", "splash api not requested (stand-in)");
    }

    public static void tryRequestShowAckApi(SplashAd ad) {
        Logger.d("SplashAdSdk", "show ack not sent for " + (ad == null ? 0 : ad.getId()));
    }
}
