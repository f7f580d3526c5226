/*
 * request takes a URL, a request id and a body map and returns a string; fetch passes the stream
 * for a URL to a callback.
 */
package com.ss.android.adwebview.base.api;

import java.io.InputStream;
import java.util.Map;

public interface NetworkClient {
    String request(String url, String reqId, Map<String, String> bodyParams);

    void fetch(String url, StreamCallback callback)
            throws Exception;

    interface StreamCallback {
        void onStream(InputStream inputStream) throws Exception;
    }
}
