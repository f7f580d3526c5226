package com.ss.android.adwebview;

/**
 * Domain and host lists that are empty here, so any check against them matches nothing.
 */
public interface AdWebViewConstants {
    String[] LOCAL_SAFE_DOMAIN_LIST = new String[0];

    String[] LOCAL_HOP_EMERGENCY_ALLOW_DOMAIN_LIST = new String[0];

    // Specifies which hosts errors are ignored.
    String[] SSL_ERROR_IGNORE_HOSTS = new String[0];

}
