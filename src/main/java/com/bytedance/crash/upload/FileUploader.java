/*
 * Uploads crash data through a callback supplied by the caller. If the name array is empty, it
 * sends the bare header once. Otherwise it sends one request per entry, each a fresh object with
 * the header and then the entry merged in.
 */
package com.bytedance.crash.upload;

import com.bytedance.crash.entity.CrashLog;
import com.bytedance.crash.entity.UploadEntity;
import com.bytedance.crash.util.CollectionUtils;
import com.bytedance.crash.util.CrashLogger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import org.json.JSONArray;
import org.json.JSONObject;

public class FileUploader {

    public static boolean uploadFromFile(JSONObject headerJson, JSONArray crashNames, UploadEntity.UploadCallback callback) {
        MethodCollector.i(15764);
        if (CollectionUtils.isEmpty(crashNames)) {
            CrashLogger.debug("uploadFromFile with empty aid Data ");
            boolean result = callback.upload(headerJson);
            MethodCollector.o(15764);
            return result;
        } else {
            // Starts true, so the AND below returns false if any single upload fails, while the
            // remaining entries are still tried.
            boolean resultAll = true;
            for (int i = 0; i < crashNames.length(); i++) {
                JSONObject aidData = crashNames.optJSONObject(i);
                if (aidData == null) {
                    // A missing or non-object entry ends the loop, and later entries are never
                    // uploaded.
                    break;
                }
                JSONObject finalData = new JSONObject();
                CrashLog.merge(finalData, headerJson);
                CrashLog.merge(finalData, aidData);
                CrashLogger.debug("uploadFromFile with aidData " + aidData);
                resultAll &= callback.upload(finalData);
            }
            MethodCollector.o(15764);
            return resultAll;
        }
    }

}
