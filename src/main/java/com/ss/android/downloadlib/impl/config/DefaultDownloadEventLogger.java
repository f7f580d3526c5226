/*
 * Event logger whose two callbacks, for regular and V3 events, both discard the given event model
 * without recording anything.
 */
package com.ss.android.downloadlib.impl.config;

import android.support.annotation.NonNull;

import com.ss.android.download.api.config.DownloadEventLogger;
import com.ss.android.download.api.model.DownloadEventModel;

public class DefaultDownloadEventLogger implements DownloadEventLogger {
    @Override
    public void onEvent(@NonNull DownloadEventModel model) {

    }

    @Override
    public void onV3Event(@NonNull DownloadEventModel model) {

    }
}
