/*
 * An Android service whose onBind returns null, so clients cannot bind to it.
 */
package com.ss.android.downloadlib.core.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
