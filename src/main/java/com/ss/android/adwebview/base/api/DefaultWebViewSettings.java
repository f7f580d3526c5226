/*
 * Fallback AdWebViewSettings that turns features off: no safe-domain list (null), an empty script
 * URL, received errors not ignored, and no preload.
 */
package com.ss.android.adwebview.base.api;

import java.util.List;

public class DefaultWebViewSettings implements AdWebViewSettings {

    @Override
    public List<String> getSafeDomainHostList() {
        return null;
    }

    @Override
    public String getAdWebJsUrl() {
        return "";
    }

    @Override
    public boolean enableIgnoreReceivedError() {
        return false;
    }

    @Override
    public boolean isEnablePreload() {
        return false;
    }
}
