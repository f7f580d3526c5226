/*
 * Stores NativeEventModel objects as JSON strings in a private SharedPreferences file, keyed by
 * download id as a decimal string. The long overloads convert the id and delegate to the String
 * versions, so both forms reach the same entry. Models are written with toJson and read back with
 * NativeEventModel.fromJson.
 */
package com.ss.android.downloadlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ss.android.downloadlib.download.GlobalInfo;
import com.ss.android.downloadlib.download.ad.model.NativeEventModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SharedPrefsUtils {

    private static final String SP_AD_DOWNLOAD_EVENT = "sp_ad_download_event";

    public static SharedPreferences getAdDownloadEventSp() {
        return GlobalInfo.getContext()
                .getSharedPreferences(
                        SP_AD_DOWNLOAD_EVENT,
                        Context.MODE_PRIVATE
                );
    }

    public static NativeEventModel getNativeEventModel(long downloadId) {
        String downloadIdStr = String.valueOf(downloadId);
        return getNativeEventModel(downloadIdStr);
    }

    public static NativeEventModel getNativeEventModel(String downloadIdStr) {
        // Returns null for an empty id, a missing entry or JSON that fails to parse.
        if (TextUtils.isEmpty(downloadIdStr)) {
            return null;
        }

        SharedPreferences sharedPreferences = getAdDownloadEventSp();
        try {
            // A missing key yields "", which skips parsing and falls through to null.
            String jsonStr = sharedPreferences.getString(downloadIdStr, "");
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject jsonObject = new JSONObject(jsonStr);
                return NativeEventModel.fromJson(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setNativeEventModel(long downloadId, NativeEventModel nativeEventModel) {
        String downloadIdStr = String.valueOf(downloadId);
        setNativeEventModel(downloadIdStr,nativeEventModel);
    }

    /**
     * nativeEventModel must be non-null, since toJson is called on it. A repeated id replaces the
     * old entry, and apply() updates memory at once and writes to disk asynchronously.
     */
    public static void setNativeEventModel(String downloadIdStr, NativeEventModel nativeEventModel) {
        SharedPreferences.Editor editor = getAdDownloadEventSp().edit();
        JSONObject jsonObject = nativeEventModel.toJson();
        editor.putString(downloadIdStr, jsonObject.toString()).apply();
    }

    public static void removeNativeEventModel(long downloadId) {
        String downloadIdStr = String.valueOf(downloadId);
        removeNativeEventModel(downloadIdStr);
    }

    public static void removeNativeEventModel(String downloadIdStr) {
        SharedPreferences.Editor editor = getAdDownloadEventSp().edit();
        // Removing an id that is not stored changes nothing.
        editor.remove(downloadIdStr).apply();
    }

}
