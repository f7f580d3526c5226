/*
 * Reacts to the system download-complete broadcast. When the finished download matches the id
 * stored under key 16 in the shared map, it queries DownloadManager for the local file path and
 * posts that path on the event bus as a DownloadFileEvent.
 */
package com.draletro.beauty.receivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.SparseLongArray;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.event.base.EventBus;

public class DownloadReceiver extends BroadcastReceiver {
    /**
     * Maps a key to a DownloadManager id; an id must be stored here under key 16 before
     * completion, or the broadcast is ignored.
     */
    public static SparseLongArray downloadIds = new SparseLongArray();

    @Override
    public void onReceive(Context context, Intent intent) {
        MethodCollector.i(84477);
        DownloadManager downloadManager;
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L);
            // SparseLongArray.get returns 0 for a missing key, so the zero check also rejects
            // every broadcast while nothing is stored under 16.
            if (downloadId != 0L && downloadId == downloadIds.get(16)) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor c = downloadManager.query(query);
                // An empty cursor posts nothing, but the cursor is still closed below.
                if (c.moveToFirst()) {
                    String path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    if (path != null) {
                        EventBus.getInstance().post(new DownloadFileEvent(16, path));
                    }
                }
                c.close();
            }
        }
        MethodCollector.o(84477);
    }
}
