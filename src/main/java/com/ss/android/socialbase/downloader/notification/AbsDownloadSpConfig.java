/*
 * Default implementation of the preference config contract: save and load neither read nor write
 * any values, and only log a debug line when the logger's debug mode is on.
 */
package com.ss.android.socialbase.downloader.notification;

import android.content.SharedPreferences;

import com.ss.android.socialbase.downloader.logger.Logger;

public class AbsDownloadSpConfig implements IDownloadSpConfig {
    private static final String TAG = "AbsDownloadSpConfig";

    public void save(SharedPreferences.Editor edit) {
        if (Logger.debug()) {
            Logger.d(TAG, "save appdownload config");
        }
    }

    public void load(SharedPreferences sp) {
        if (Logger.debug()) {
            Logger.d(TAG, "load appdownload config");
        }
    }
}
