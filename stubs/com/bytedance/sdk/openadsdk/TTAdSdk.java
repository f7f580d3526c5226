// Stand-in for the Pangle ad SDK entry point (com.bytedance.sdk.openadsdk): no ad network here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    /** The ad server had no ad for the request. */
    private static final int ERROR_NO_AD = 20001;

    private static TTAdManager adManager;

    private TTAdSdk() {
    }

    public static synchronized TTAdManager init(Context context, TTAdConfig config) {
        if (adManager == null) {
            adManager = new NoFillAdManager(config);
        }
        return adManager;
    }

    public static synchronized TTAdManager getAdManager() {
        return adManager;
    }

    /** Every request is answered "no fill": there is no ad server to ask. */
    private static final class NoFillAdManager implements TTAdManager {
        private final TTAdConfig config;

        NoFillAdManager(TTAdConfig config) {
            this.config = config;
        }

        @Override
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative() {
                @Override
                public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
                    listener.onError(ERROR_NO_AD, "no ad for " + adSlot.getCodeId()
                            + " (app " + config.getAppId() + ")");
                }
            };
        }
    }
}
