package com.ss.android.adwebview.base.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.InputStream;
import java.util.Map;

/**
 * 广告端用来处理网络相关
 */
public interface AdWebViewNetwork {

    String METHOD_GET = "GET", METHOD_POST = "POST";

    /**
     * handle url request
     *
     * @param url request url
     */
    @WorkerThread
    String execute(@NonNull String method, @NonNull String url, @Nullable Map<String, String> header);

    /**
     * download web resource file
     * will handle in thread
     *
     * @param url file url
     */
    @WorkerThread
    InputStream downloadFile(@NonNull String url);
}
