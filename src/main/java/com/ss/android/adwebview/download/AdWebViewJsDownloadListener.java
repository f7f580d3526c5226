package com.ss.android.adwebview.download;

/**
 * What a landing page's app-ad downloads report to: the page that started them.
 */
public interface AdWebViewJsDownloadListener {
}
