/*
 * Network factory whose execute ignores the method, URL, params and callback, so no request is
 * sent and the callback is never invoked.
 */
package com.ss.android.downloadlib.impl.config;

import com.ss.android.download.api.config.DownloadNetworkFactory;
import com.ss.android.download.api.config.IHttpCallback;

import java.util.Map;

public class DefaultDownloadNetworkFactory implements DownloadNetworkFactory {
    @Override
    public void execute(String method, String url, Map<String, Object> params, IHttpCallback callback) {

    }
}
