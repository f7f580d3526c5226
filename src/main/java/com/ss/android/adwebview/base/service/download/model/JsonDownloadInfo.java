/*
 * Builds a download request from a JSON object and derives an event tag when none was supplied.
 * extractFields copies the JSON keys into inherited and local fields. getEventTag later prefers
 * the stored tag, then a tag mapped from the source string, then one from the card type.
 */
package com.ss.android.adwebview.base.service.download.model;

import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import org.json.JSONObject;

public class JsonDownloadInfo extends DownloadRequestConfig {
    private int mVersionCode;
    private String mVersionName;
    private String sourceAvatar;
    private String source;
    private String cardType;
    private String eventRefer;
    private boolean isAd;
    private boolean enableClickEvent;

    public JsonDownloadInfo() {
    }

    /**
     * Example: with an empty event_tag and source "recommend" the result is
     * "article_match_app_ad"; with source "x" and card_type "3" it is "game_room_app_ad"; with
     * neither matching it returns null.
     */
    @Override
    public String getEventTag() {
        MethodCollector.i(4883);
        if (!TextUtils.isEmpty(eventTag)){
            MethodCollector.o(4883);
            return eventTag;
        }
        String eventActionStr = null;
        // Switching on a String requires a non-null value, so a null source (fresh instance or
        // null json) is switched on as "". extractFields stores "" for a missing key.
        switch (getSource() == null ? "" : getSource()) {
            case "pgc" :
                eventActionStr  = "article_card_app_ad";
                break;
            case "recommend" :
                eventActionStr  = "article_match_app_ad";
                break;
            case "game_room" :
                eventActionStr  = "game_room_app_ad";
                break;
            case "light_page" :
                eventActionStr = "light_ad";
                break;
            default:
                break;
        }
        // The card type is parsed only when it is non-empty and all digits, so "-3" or "3a" never
        // reach parseInt.
        if (eventActionStr == null && !TextUtils.isEmpty(getCardType()) && TextUtils.isDigitsOnly(getCardType())) {
            int key = Integer.parseInt(getCardType());
            if (key == 3) {
                eventActionStr  = "game_room_app_ad";
            }
        }
        MethodCollector.o(4883);
        return eventActionStr;
    }

    public String getSource() {
        return source;
    }

    public String getCardType() {
        return cardType;
    }

    /**
     * A null json leaves all fields unchanged. Otherwise every field is overwritten: optString
     * gives "" for a missing key, optLong and optInt give 0 or the stated default, and extraJson
     * becomes null when "extra" is absent or not an object, which drops any earlier extras.
     */
    public void extractFields(JSONObject json) {
        MethodCollector.i(4884);
        if (json == null) {
            MethodCollector.o(4884);
            return;
        }
        mId = json.optLong("id");
        source = json.optString("source");
        cardType = json.optString("card_type");
        appPackageName = json.optString("pkg_name");
        mAppName = json.optString("name");
        downloadUrl = json.optString("download_url");
        // Only the exact value 1 counts as true; for example 2 reads as false. The same holds for
        // enable_click_event.
        isAd = json.optInt("is_ad", 0) == 1;
        logExtra = json.optString("log_extra");
        // A missing key stores "", which makes getEventTag derive the tag from the source or card
        // type.
        eventTag = json.optString("event_tag");
        extraJson = json.optJSONObject("extra");
        eventRefer = json.optString("event_refer");
        openUrl = json.optString("open_url");
        sourceAvatar = json.optString("source_avatar");
        // The JSON key auto_open feeds linkMode.
        linkMode = json.optInt("auto_open", 0);
        downloadMode = json.optInt("download_mode", 0);
        mVersionCode = json.optInt("version_code", 0);
        mVersionName = json.optString("version_name");
        enableClickEvent = json.optInt("enable_click_event", 0) == 1;
        MethodCollector.o(4884);
    }
}
