/*
 * Shared URL scheme names and API status strings for the web view layer.
 */
package com.ss.android.adwebview.base;

public interface AdWebViewBaseConstants {
    String SCHEME_SNSSDK = "snssdk";
    String SCHEME_SSLOCAL = "sslocal";
    String SCHEME_LOCALSDK = "localsdk";

    // 给Api使用的
    String API_STATUS_SUCCESS = "success";
    String API_URL_PREFIX_I = "";
}
