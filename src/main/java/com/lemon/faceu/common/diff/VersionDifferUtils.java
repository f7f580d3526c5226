/*
 * Returns fixed endpoint strings for this build and checks whether a link points at a Google Play
 * store page. The SDK list, permission list and unsubscribe getters return empty strings, not
 * null.
 */
package com.lemon.faceu.common.diff;

public class VersionDifferUtils {
    public static boolean verifyGpSchema(String originSchema) {
        return originSchema.contains("https://play.google.com/store/apps/details") ||
                originSchema.contains("market://details");
    }

    public static String getSplashAdHost() {
        return "https://ads.example";
    }

    public static String getFeedbackUrl() {
        return "https://www.appsite.example/imlv/feedback/feedback";
    }

    public static String getDefaultPolicy() {
        return "https://static.example/obj/docs/publish_704.html";
    }

    public static String getDefaultUserAgent() {
        return "https://static.example/obj/docs/publish_705.html";
    }

    public static String getOpenSourceUrl() {
        return "https://cdn.example/obj/vco/android_open_source_lisence.html";
    }

    public static String getDefaultSdkList() {
        return "";
    }

    public static String getDefaultPermissionList() {
        return "";
    }

    public static String getUnsubscribeAccount() {
        return  "";
    }
}
