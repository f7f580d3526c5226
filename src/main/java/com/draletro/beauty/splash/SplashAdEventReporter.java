/*
 * Sends splash ad show, click and skip events to the event reporter. Each event carries the same
 * two-entry parameter map built from the ad id.
 */
package com.draletro.beauty.splash;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.report2.EventReporter;

import java.util.HashMap;
import java.util.Map;

public class SplashAdEventReporter {
    static void reportShowSplashAd(String adId) {
        MethodCollector.i(71409);
        EventReporter.report("show_splash_ad", buildAdParams(adId));
        MethodCollector.o(71409);
    }

    static void reportClickSplashAd(String adId) {
        MethodCollector.i(71410);
        EventReporter.report("click_splash_ad", buildAdParams(adId));
        MethodCollector.o(71410);
    }

    static void reportSkipSplashAd(String adId) {
        MethodCollector.i(71411);
        EventReporter.report("skip_splash_ad", buildAdParams(adId));
        MethodCollector.o(71411);
    }

    /**
     * Builds a new map on each call with "ad_id" set to the given id and "type" set to the same
     * constant for every event, so the three reports differ only by event name.
     */
    private static Map<String, String> buildAdParams(String adId) {
        MethodCollector.i(71412);
        Map<String, String> params = new HashMap<>(1);
        params.put("ad_id", adId);
        params.put("type", "toutiao");
        MethodCollector.o(71412);
        return params;
    }
}
