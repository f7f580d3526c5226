/*
 * Default app-status listener that reports the host app as being in the background on every call.
 */
package com.ss.android.downloadlib.impl.config;

import com.ss.android.download.api.config.AppStatusChangeListener;

public class DefaultAppStatusChangeListener implements AppStatusChangeListener {

    @Override
    public boolean isAppInBackground() {
        return true;
    }
}
