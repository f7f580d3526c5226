package com.ss.android.adwebview.base.api;

import java.util.List;

/**
 * Settings a host gives the ad web view: the hosts it trusts, the ad script to load, whether load
 * errors are ignored and whether pages are preloaded.
 */
public interface AdWebViewSettings {
    List<String> getSafeDomainHostList();

    String getAdWebJsUrl();

    boolean enableIgnoreReceivedError();

    boolean isEnablePreload();
}
