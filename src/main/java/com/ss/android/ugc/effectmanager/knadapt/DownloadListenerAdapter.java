package com.ss.android.ugc.effectmanager.knadapt;

import com.ss.android.ugc.effectmanager.common.listener.DownloadListener;

/**
 * Hands the platform's download events on to the app's listener, when it gave one.
 */
public class DownloadListenerAdapter implements DownloadListener {
    private final DownloadListener listener;

    public DownloadListenerAdapter(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDownloadStart(String url) {
        if (listener != null) {
            listener.onDownloadStart(url);
        }
    }

    @Override
    public void onDownloadFinish(String url, boolean success) {
        if (listener != null) {
            listener.onDownloadFinish(url, success);
        }
    }
}
