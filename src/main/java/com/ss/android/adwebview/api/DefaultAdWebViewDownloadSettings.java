package com.ss.android.adwebview.api;

/**
 * 宿主没有设置下载配置时使用的默认配置
 */
public class DefaultAdWebViewDownloadSettings implements AdWebViewDownloadSettings {
}
