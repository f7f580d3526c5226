/*
 * Chunk source base that gives no-op defaults for the error, timing and report callbacks, and
 * empty strings for the response body and request log.
 */
package com.ss.android.socialbase.downloader.network;

import org.json.JSONObject;

public abstract class ErrorReportingSource implements ChunkSource {
    public void onError(Throwable throwable) {
    }

    public String getResponseBody() {
        return "";
    }

    public String getRequestLog() {
        return "";
    }

    public void onElapsed(long elapsed) {
    }

    public void onReport(JSONObject json, boolean flag) {
    }

}
