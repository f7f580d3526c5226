/*
 * Stores maps of DownloadAppInfo keyed by ad id as one JSON object string under one key of a named
 * SharedPreferences file. The manager uses two such files, one for apps waiting to be installed
 * and one for installed apps. Loading returns a LinkedHashMap in the JSON object's key order.
 * Saving rewrites the whole list every time.
 */
package com.ss.android.downloadlib.download.ad.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ss.android.downloadlib.download.GlobalInfo;
import com.ss.android.downloadlib.download.ad.model.DownloadAppInfo;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

class AdDownloadDialogSpHelper {

    static final String SP_NAME_UNINSTALLED_APP = "sp_ad_install_back_dialog";
    static final String KEY_UNINSTALLED_LIST = "key_uninstalled_list";
    static final String SP_NAME_INSTALLED_APP = "sp_name_installed_app";
    static final String KEY_INSTALLED_LIST = "key_installed_list";

    /**
     * Any exception, such as a missing context, invalid JSON or a non-numeric key in Long.valueOf,
     * ends loading and returns whatever entries were parsed up to that point, possibly none.
     */
    Map<Long, DownloadAppInfo> loadInfoFromSp(String spname, String key) {
        Map<Long, DownloadAppInfo> map = new LinkedHashMap<>();
        try {
            SharedPreferences infoSharedPrefs = GlobalInfo.getContext().getSharedPreferences(spname, Context.MODE_PRIVATE);
            String infoJsonString = infoSharedPrefs.getString(key, "");
            if (!TextUtils.isEmpty(infoJsonString)) {
                JSONObject jsonObject = new JSONObject(infoJsonString);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String keyStr = iterator.next();
                    JSONObject valueJson = jsonObject.optJSONObject(keyStr);
                    // Values that are not JSON objects are skipped.
                    if (valueJson != null) {
                        map.put(Long.valueOf(keyStr), DownloadAppInfo.fromJson(valueJson));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    void saveInfoToSp(String spname, String key, Map<Long, DownloadAppInfo> map) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<Long, DownloadAppInfo> entry : map.entrySet()) {
                if (entry != null) {
                    // Keys are written as decimal strings so that Long.valueOf can read them back;
                    // ad id 123 becomes "123".
                    jsonObject.put(String.valueOf(entry.getKey()), entry.getValue().toJSon());
                }
            }

        } catch (Exception e) {
            // The preference is still written afterwards, holding the entries that were added
            // before the failure.
            e.printStackTrace();
        }
        // apply writes asynchronously and replaces the previous value; an empty map is saved as
        // "{}", which loads back as an empty map.
        GlobalInfo.getContext().getSharedPreferences(spname, Context.MODE_PRIVATE).edit().putString(key
                , jsonObject.toString()).apply();
    }
}
