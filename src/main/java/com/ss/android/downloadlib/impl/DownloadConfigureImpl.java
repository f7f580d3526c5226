/*
 * Implements the configuration API as a fluent setter chain: each setter stores its argument in
 * the static GlobalInfo holder and returns this so calls can be chained. The stored values are
 * read later by the download code. Examples are the settings that gate storage cleanup and the
 * clear-space listener called by ClearStorageSpaceTask. The monitor listener is additionally
 * handed to AppDownloader. initDownloader passes its builder to DownloadComponentManager instead
 * of storing it.
 */
package com.ss.android.downloadlib.impl;

import android.support.annotation.NonNull;

import com.ss.android.download.api.config.AppInstallInterceptListener;
import com.ss.android.download.api.config.AppStatusChangeListener;
import com.ss.android.download.api.config.DownloadActionListener;
import com.ss.android.download.api.config.DownloadClearSpaceListener;
import com.ss.android.download.api.config.DownloadEventLogger;
import com.ss.android.download.api.config.DownloadNetworkFactory;
import com.ss.android.download.api.config.DownloadPermissionChecker;
import com.ss.android.download.api.config.DownloadSettings;
import com.ss.android.download.api.config.DownloadUIFactory;
import com.ss.android.download.api.core.DownloadConfigure;
import com.ss.android.download.api.model.AppInfo;
import com.ss.android.downloadlib.download.DownloadComponentManager;
import com.ss.android.downloadlib.download.GlobalInfo;
import com.ss.android.socialbase.appdownloader.AppDownloader;
import com.ss.android.socialbase.appdownloader.depend.IAppDownloadMonitorListener;
import com.ss.android.socialbase.downloader.downloader.DownloaderBuilder;

public class DownloadConfigureImpl implements DownloadConfigure {

    @Override
    public DownloadConfigure setDownloadPermissionChecker(@NonNull DownloadPermissionChecker permissionChecker) {
        GlobalInfo.setDownloadPermissionChecker(permissionChecker);
        return this;
    }

    @Override
    public DownloadConfigure setEventLogger(@NonNull DownloadEventLogger downloadEventLogger) {
        GlobalInfo.setDownloadEventLogger(downloadEventLogger);
        return this;
    }

    @Override
    public DownloadConfigure setDownloadUIFactory(@NonNull DownloadUIFactory uiFactory) {
        GlobalInfo.setDownloadUIFactory(uiFactory);
        return this;
    }

    @Override
    public DownloadConfigure setDownloadNetworkFactory(@NonNull DownloadNetworkFactory networkFactory) {
        GlobalInfo.setDownloadNetworkFactory(networkFactory);
        return this;
    }

    @Override
    public DownloadConfigure setActionListener(@NonNull DownloadActionListener actionListener) {
        GlobalInfo.setDownloadActionListener(actionListener);
        return this;
    }

    /**
     * Registered in two places: GlobalInfo keeps it for this library, and AppDownloader receives
     * it so it can call onAppDownloadMonitorSend. A BaseDownloadMonitorListener subclass fits
     * here.
     */
    @Override
    public DownloadConfigure setDownloadMonitorListener(@NonNull IAppDownloadMonitorListener downloadMonitorListener) {
        GlobalInfo.setMonitorListener(downloadMonitorListener);
        AppDownloader.getInstance().setAppDownloadMonitorListener(downloadMonitorListener);
        return this;
    }

    /**
     * Supplies the integer keys that other code reads with optInt, such as
     * downlod_file_expire_time, exec_clear_space_interval_time, exec_clear_space_switch and
     * exception_msg_length. Those readers call it without a null check, so it should be set before
     * downloads report events.
     */
    @Override
    public DownloadConfigure setDownloadSettings(@NonNull DownloadSettings downloadSettings) {
        GlobalInfo.setDownloadSettings(downloadSettings);
        return this;
    }

    @Override
    public DownloadConfigure setAppInfo(@NonNull AppInfo appInfo) {
        GlobalInfo.setAppInfo(appInfo);
        return this;
    }

    @Override
    public DownloadConfigure setAppStatusChangeListener(@NonNull AppStatusChangeListener appStatusChangeListener) {
        GlobalInfo.setAppStatusChangeListener(appStatusChangeListener);
        return this;
    }

    @Override
    public DownloadConfigure setAppInstallInterceptListener(@NonNull AppInstallInterceptListener appInstallInterceptListener) {
        GlobalInfo.setAppInstallInterceptListener(appInstallInterceptListener);
        return this;
    }

    @Override
    public DownloadConfigure setFileProviderAuthority(String fileProviderAuthority) {
        GlobalInfo.setFileProviderAuthority(fileProviderAuthority);
        return this;
    }

    @Override
    public DownloadConfigure setLogLevel(int level) {
        GlobalInfo.setLogLevel(level);
        return this;
    }

    @Override
    public DownloadConfigure initDownloader(DownloaderBuilder downloaderBuilder) {
        DownloadComponentManager.initDownloader(downloaderBuilder);
        return this;
    }

    /**
     * May be left unset: ClearStorageSpaceTask checks for null, skips the listener call and goes
     * straight to deleting expired temp files.
     */
    @Override
    public DownloadConfigure setDownloadClearSpaceListener(DownloadClearSpaceListener downloadClearSpaceListener) {
        GlobalInfo.setDownloadClearSpaceListener(downloadClearSpaceListener);
        return this;
    }
}
