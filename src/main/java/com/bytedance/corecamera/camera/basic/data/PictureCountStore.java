/*
 * Keeps per-user photo and video counts in a single preferences entry holding a JSON object keyed
 * by uid, where each value is an object with picCount and videoCount. loadCount parses the whole
 * entry and returns zeros for anything missing. saveCount rewrites the entire entry with only one
 * uid replaced, so other users' counts are kept. incrementVideoCount chains the two as a
 * read-modify-write.
 */
package com.bytedance.corecamera.camera.basic.data;

import android.text.TextUtils;

import com.bytedance.util.PrefManager;
import com.bytedance.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PictureCountStore {
    private static final String USER_INFO_TAKE_PIC_AND_VIDEO_COUNT = "user_info_take_pic_and_video_count";

    /**
     * 保存拍照计数数据
     */
    public static void saveCount(String uid, CountData data) {
        if (TextUtils.isEmpty(uid) || data == null) {
            return;
        }
        String countsJson = "";
        String levelStr = PrefManager.getInstance().getString(USER_INFO_TAKE_PIC_AND_VIDEO_COUNT, "");
        try {
            JSONObject levelArray;
            // An empty entry starts a fresh object; otherwise the existing uids are parsed so they
            // survive the rewrite.
            if (TextUtils.isEmpty(levelStr)) {
                levelArray = new JSONObject();
            } else {
                levelArray = new JSONObject(levelStr);
            }
            JSONObject dataObj = new JSONObject();
            dataObj.put("picCount", data.picCount);
            dataObj.put("videoCount", data.videoCount);
            // For example, stored {"a":{"picCount":2,"videoCount":1}} plus saving uid "b" with 0
            // and 3 gives {"a":{...},"b":{"picCount":0,"videoCount":3}}.
            levelArray.put(uid, dataObj);
            countsJson = levelArray.toString();
        } catch (JSONException e) {
            Logger.INSTANCE.i("TakePicAndVideoCountData", "save decorate level error %s" + e.getMessage());
        }
        PrefManager.getInstance().write(USER_INFO_TAKE_PIC_AND_VIDEO_COUNT, countsJson);
    }

    /**
     * 获取拍照计数
     */
    public static CountData loadCount(String uid) {
        String levelStr = PrefManager.getInstance().getString(USER_INFO_TAKE_PIC_AND_VIDEO_COUNT, "");
        // Both counts start at zero, so an empty uid, an unknown uid or an unparsable entry all
        // yield 0 and 0.
        CountData effectLevel = new CountData();
        if (TextUtils.isEmpty(uid)) {
            return effectLevel;
        }
        try {
            // An empty stored string fails to parse here, so the catch is reached and the zero
            // counts are returned.
            JSONObject levelArray = new JSONObject(levelStr);
            JSONObject uidCounts = levelArray.optJSONObject(uid);
            if (uidCounts != null) {
                // optInt falls back to 0 when a key is absent.
                effectLevel.picCount = uidCounts.optInt("picCount", 0);
                effectLevel.videoCount = uidCounts.optInt("videoCount", 0);

            }
        } catch (JSONException e) {
            Logger.INSTANCE.i("TakePicAndVideoCountData", "get take pic and video count error %s" + e.getMessage());
        }
        return effectLevel;
    }

    public static void incrementVideoCount(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // For example, a stored videoCount of 4 becomes 5, and picCount is written back unchanged.
        CountData data = loadCount(uid);
        data.videoCount++;
        saveCount(uid, data);
    }

    public static class CountData {
        public int picCount;
        public int videoCount;
    }
}
