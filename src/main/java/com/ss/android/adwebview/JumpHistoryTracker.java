/*
 * Keeps the http URLs a page jumps to, URL-encoded as UTF-8 with the time of recording and a
 * caller-given jump type, and sends them as one webview_history_tracker event. recordJump appends
 * to the list, and flushHistory sends it and then empties it.
 */
package com.ss.android.adwebview;

import com.ss.android.ad.util.UrlUtils2;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录每次跳转的url、时间和跳转类型, 并作为webview_history_tracker事件上报.
 */

class JumpHistoryTracker {

    private JSONArray jumpHistory;

    public void recordJump(String url, int jumpType) {
        if (!UrlUtils2.isHttpUrl(url)) {
            return;
        }
        // Created lazily, so flushHistory finds null and sends nothing until a jump has been
        // recorded.
        if (jumpHistory == null) {
            jumpHistory = new JSONArray();
        }
        long timestamp = System.currentTimeMillis();
        try {
            JSONObject record = new JSONObject();
            record.put("url", URLEncoder.encode(url, "UTF-8"));
            record.put("timestamp", timestamp);
            record.put("jump_type", jumpType);
            jumpHistory.put(record);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void flushHistory() {
        if (jumpHistory != null && jumpHistory.length() > 0) {
            try {
                JSONObject jo = new JSONObject();
                jo.put("pages", jumpHistory);
                AdWebViewBaseGlobalInfo.getEventListener().onEventV3("webview_history_tracker", jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Cleared even when building the event failed, so each recorded jump is sent at most
            // once and the next recordJump starts a fresh list.
            jumpHistory = null;
        }
    }
}
