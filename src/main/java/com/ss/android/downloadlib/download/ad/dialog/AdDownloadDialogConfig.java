/*
 * Holds the dialog switches and texts read from the dialog config inside the download settings,
 * and applies fallbacks when they are read. initConfig parses the nested JSON into fields, and the
 * getters fill in defaults: one hour for expiry, and resource strings or built-in texts for the
 * title and message. The manager calls initConfig on every Instance() call, so a config that
 * arrives in the settings later is still picked up. After the config has been seen once, it is
 * never read again.
 */
package com.ss.android.downloadlib.download.ad.dialog;

import android.text.TextUtils;

import com.ss.android.downloadlib.download.GlobalInfo;
import com.ss.android.downloadlib.util.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDownloadDialogConfig {


    public static final String KEY_DOWNLOAD_DIALOG_CONFIG = "download_dialog_config";
    private static final String OPEN_APP_DIALOG_EXPIRED_TIME = "open_app_dialog_expired_time";
    private static final String OPEN_APP_DIALOG_TITLE = "open_app_dialog_title";
    private static final String OPEN_APP_DIALOG_MESSAGE = "open_app_dialog_message";
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
     */
    private static final long DEFAULT_OPEN_APP_DIALOG_EXPIRED_TIME = 60 * 60 * 1000;
    private static final String IS_ENABLE_OPEN_APP_DIALOG = "is_enable_open_app_dialog";
    private static final String IS_ENABLE_MOBILE_NETWORK_DIALOG = "is_enable_mobile_network_dialog";
    private static final String IS_ENABLE_BACK_DIALOG = "is_enable_back_dialog";
    /**
     * Set only once the settings contain the key, even if parsing that value fails.
     */
    private boolean mIsInited;
    private boolean mIsEnableBackDialog;
    private boolean mIsEnableOpenAppDialog;
    private boolean mIsEnableMobileNetworkDialog;
    private long mOpenAppDialogExpiredTime;
    private String mOpenAppDialogTitle;
    private String mOpenAppDialogMessage;

    void initConfig() {
        if (mIsInited) {
            return;
        }

        // Only marked as initialized once the settings contain the dialog config
        if (GlobalInfo.getDownloadSettings().has(KEY_DOWNLOAD_DIALOG_CONFIG)) {
            // opt returns either a nested JSONObject or a string, and toString turns both into
            // text that is parsed below.
            String dialogConfig = GlobalInfo.getDownloadSettings().opt(KEY_DOWNLOAD_DIALOG_CONFIG).toString();
            if (!TextUtils.isEmpty(dialogConfig)) {
                try {
                    JSONObject configJson = new JSONObject(dialogConfig);
                    // Only the value 1 enables a flag; a missing key gives optInt 0, which means
                    // false.
                    mIsEnableBackDialog = configJson.optInt(IS_ENABLE_BACK_DIALOG) == 1;
                    mIsEnableOpenAppDialog = configJson.optInt(IS_ENABLE_OPEN_APP_DIALOG) == 1;
                    mOpenAppDialogExpiredTime = configJson.optLong(OPEN_APP_DIALOG_EXPIRED_TIME);
                    mOpenAppDialogTitle = configJson.optString(OPEN_APP_DIALOG_TITLE);
                    mOpenAppDialogMessage = configJson.optString(OPEN_APP_DIALOG_MESSAGE);
                    mIsEnableMobileNetworkDialog = configJson.optInt(IS_ENABLE_MOBILE_NETWORK_DIALOG) == 1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Marked even after a parse failure, so a malformed config is not retried on later
            // calls.
            mIsInited = true;
        }
    }

    boolean isEnableBackDialog() {
        return mIsEnableBackDialog;
    }

    boolean isEnableOpenAppDialog() {
        return mIsEnableOpenAppDialog;
    }

    long getOpenAppDialogExpiredTime() {
        // Both a missing key and an explicit 0 give 0, so the call returns 3,600,000.
        return mOpenAppDialogExpiredTime == 0 ? DEFAULT_OPEN_APP_DIALOG_EXPIRED_TIME : mOpenAppDialogExpiredTime;
    }

    String getOpenAppDialogTitle() {
        // Without a context, ResourceUtils has nothing to resolve resources against, so a built-in
        // text is returned instead.
        if (GlobalInfo.getContext() == null) {
            return "已安装完成";
        }
        return TextUtils.isEmpty(mOpenAppDialogTitle) ? ResourceUtils.getString("download_impl_open_app_dialog_title") : mOpenAppDialogTitle;
    }

    String getOpenAppDialogMessage() {
        if (GlobalInfo.getContext() == null) {
            // The %1$s placeholder is filled with the app name by String.format in
            // showOpenAppDialog.
            return "%1$s已安装完成，是否立即打开？";
        }
        return TextUtils.isEmpty(mOpenAppDialogMessage) ? ResourceUtils.getString("download_impl_open_app_dialog_message") : mOpenAppDialogMessage;
    }

    public boolean isEnableMobileNetworkDialog() {
        return mIsEnableMobileNetworkDialog;
    }
}
