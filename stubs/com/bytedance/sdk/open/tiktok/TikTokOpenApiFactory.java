/*
 * Stand-in for the TikTok open SDK (share to the TikTok app; the maker's SDK, served by no
 * registry): the factory that configures it with the client key and makes its api.
 */
package com.bytedance.sdk.open.tiktok;

import android.app.Activity;

import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi;

public class TikTokOpenApiFactory {
    private static TikTokOpenConfig config;

    /** Keeps the config the apis are made with. */
    public static boolean a(TikTokOpenConfig openConfig) {
        config = openConfig;
        return openConfig != null;
    }

    /** The api for an activity. */
    public static TikTokOpenApi w(Activity activity) {
        return new TikTokOpenApi(activity, config);
    }

    /** Keeps the config the apis are made with (the same as a). */
    public static boolean init(TikTokOpenConfig openConfig) {
        return a(openConfig);
    }

    /** The api for an activity (the same as w). */
    public static TikTokOpenApi create(Activity activity) {
        return w(activity);
    }
}
