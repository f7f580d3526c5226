/*
 * Default NetworkClient that does no network work: request returns null and fetch calls the
 * callback with a null stream.
 */
package com.ss.android.adwebview.base.impl;

import com.ss.android.adwebview.base.api.NetworkClient;

import java.util.Map;

public class NetworkClientImpl implements NetworkClient {

    @Override
    public String request(String url, String reqId, Map<String, String> bodyParams) {
        return null;
    }

    @Override
    public void fetch(String url, StreamCallback callback) throws Exception {
        callback.onStream(null);
    }
}
