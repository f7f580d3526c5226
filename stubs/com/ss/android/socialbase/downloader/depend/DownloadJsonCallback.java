/*
 * Stand-in for the socialbase downloader's monitor hook: it receives each monitor record as JSON.
 */
package com.ss.android.socialbase.downloader.depend;

import org.json.JSONObject;

public interface DownloadJsonCallback {
    void handleJsonConfig(JSONObject json);
}
