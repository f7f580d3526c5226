package com.lemon.faceu.common.download2;

import java.util.Map;

/**
 * A download listener that is told the outcome with the response code and extra key-value data
 * (duration, response size, response code, exception) instead of the plain success and failure
 * calls.
 */
public interface ExtendedDownloadCallback extends DownloadListener2 {
    void onDownloadFailed(String url, int code, Map<String, String> extra);

    void onDownloadSuccess(String url, String path, int code, Map<String, String> extra);
}
