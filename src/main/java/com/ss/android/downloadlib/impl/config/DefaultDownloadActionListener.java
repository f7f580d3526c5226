/*
 * No-op implementation of the download action callbacks. Item click, item start and app open each
 * have an empty body, so none of their arguments are read, including the trailing String of
 * onOpenApp. Invoking any of them has no effect on downloads or the UI.
 */
package com.ss.android.downloadlib.impl.config;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ss.android.download.api.config.DownloadActionListener;
import com.ss.android.download.api.core.DownloadController;
import com.ss.android.download.api.core.DownloadEventConfig;
import com.ss.android.download.api.core.DownloadModel;

public class DefaultDownloadActionListener implements DownloadActionListener {
    @Override
    public void onItemClick(@Nullable Context context, @NonNull DownloadModel downloadModel, @Nullable DownloadController downloadController, @Nullable DownloadEventConfig downloadEventConfig) {

    }

    @Override
    public void onItemStart(@Nullable Context context, @NonNull DownloadModel downloadModel, @Nullable DownloadController downloadController) {

    }

    @Override
    public void onOpenApp(@Nullable Context context, @NonNull DownloadModel downloadModel, @Nullable DownloadController downloadController, @Nullable DownloadEventConfig downloadEventConfig, String s) {

    }
}
