/*
 * Holds process-wide static settings for the ad WebView: download settings, hop settings and a
 * download-manage callback. Callers can set each one, and its getter never returns null. The two
 * settings getters create a default on first read and cache it, so later reads return that same
 * instance until a setter replaces it.
 */
package com.ss.android.adwebview;

import androidx.annotation.NonNull;

import com.ss.android.adwebview.api.AdWebViewDownloadManageCallback;
import com.ss.android.adwebview.api.AdWebViewDownloadSettings;
import com.ss.android.adwebview.api.AdWebViewHopSettings;
import com.ss.android.adwebview.api.DefaultAdWebViewDownloadManageCallback;
import com.ss.android.adwebview.api.DefaultAdWebViewDownloadSettings;
import com.ss.android.adwebview.api.DefaultAdWebViewHopSettings;

public class AdWebViewGlobalInfo {
    private static AdWebViewDownloadSettings sDownloadSettings;
    private static AdWebViewHopSettings sHopSettings;
    private static AdWebViewDownloadManageCallback sDownloadManage;

    public static void setDownloadManageCallback(AdWebViewDownloadManageCallback manage) {
        sDownloadManage =manage;
    }

    @NonNull
    public static AdWebViewDownloadManageCallback getDownloadManageCallback() {
        // Unlike the settings getters, this default is not stored, so each call made while no
        // callback is set returns a new instance.
        if (sDownloadManage == null) {
            return new DefaultAdWebViewDownloadManageCallback();
        }
        return sDownloadManage;
    }

    /**
     * Passing null makes the next getDownloadSettings call create and cache a fresh default.
     */
    public static void setDownloadSettings(AdWebViewDownloadSettings settings) {
        sDownloadSettings = settings;
    }

    @NonNull
    public static AdWebViewDownloadSettings getDownloadSettings() {
        if (sDownloadSettings == null) {
            sDownloadSettings = new DefaultAdWebViewDownloadSettings();
        }
        return sDownloadSettings;
    }

    public static void setHopSettings(AdWebViewHopSettings hopSettings) { sHopSettings = hopSettings; }

    @NonNull
    public static AdWebViewHopSettings getHopSettings() {
        if (sHopSettings == null) {
            sHopSettings = new DefaultAdWebViewHopSettings();
        }
        return sHopSettings;
    }
}
