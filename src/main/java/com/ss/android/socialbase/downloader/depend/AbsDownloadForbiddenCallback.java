/*
 * Tracks whether onCallback has ever received a non-empty URL list. The flag only turns true;
 * nothing here resets it.
 */
package com.ss.android.socialbase.downloader.depend;

import java.util.List;

public abstract class AbsDownloadForbiddenCallback {
    private boolean hasCallback = false;

    /**
     * 收到非空的链接列表时记为已回调
     */
    public void onCallback(List<String> forbiddenUrls) {
        if (forbiddenUrls == null || forbiddenUrls.isEmpty()) {
            return;
        }

        hasCallback = true;
    }

    public boolean hasCallback() {
        return hasCallback;
    }
}
