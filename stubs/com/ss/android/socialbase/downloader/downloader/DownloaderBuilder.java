/*
 * Stand-in for the socialbase downloader's configuration: the context, the host's GET and HEAD
 * connections and its settings.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.depend.JsonInfoProvider;
import com.ss.android.socialbase.downloader.network.ConnectionFactory;
import com.ss.android.socialbase.downloader.network.ConnectionOpener;

public class DownloaderBuilder {
    private final Context context;
    private ConnectionOpener primaryGetService;
    private ConnectionFactory primaryHeadService;
    private JsonInfoProvider settingProvider;

    public DownloaderBuilder(Context context) {
        this.context = context;
    }

    public DownloaderBuilder primaryGetService(ConnectionOpener opener) {
        this.primaryGetService = opener;
        return this;
    }

    public DownloaderBuilder primaryHeadService(ConnectionFactory factory) {
        this.primaryHeadService = factory;
        return this;
    }

    public DownloaderBuilder settingProvider(JsonInfoProvider provider) {
        this.settingProvider = provider;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public ConnectionOpener getPrimaryGetService() {
        return primaryGetService;
    }

    public ConnectionFactory getPrimaryHeadService() {
        return primaryHeadService;
    }

    public JsonInfoProvider getSettingProvider() {
        return settingProvider;
    }
}
