/*
 * The contract AdDownloadDispatcher implements and AdDownloadBridge calls. It has per-download
 * actions that take parsed info plus the raw JSON, and page lifecycle hooks for pause, resume and
 * destroy.
 */
package com.ss.android.adwebview.download;

import android.content.Context;

import com.ss.android.adwebview.base.service.download.model.JsonDownloadInfo;

import org.json.JSONObject;

interface AdDownloadHandler {

    void subscribe(Context context, JsonDownloadInfo info, JSONObject json);

    void unsubscribe(JsonDownloadInfo info, JSONObject json);

    void start(Context context, JsonDownloadInfo info, JSONObject json);

    void cancel(JsonDownloadInfo info, JSONObject json);

    void onDestroy();

    void onPause();

    void onResume(Context context);
}
