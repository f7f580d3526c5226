package com.ss.android.adwebview.api;

/**
 * 落地页下载相关的配置
 */
public interface AdWebViewDownloadSettings {
}
