/*
 * Contract for writing settings into a preferences editor and reading them back from preferences.
 */
package com.ss.android.socialbase.downloader.notification;

import android.content.SharedPreferences;

public interface IDownloadSpConfig {
    void save(SharedPreferences.Editor editor);

    void load(SharedPreferences sharedPreferences);
}
