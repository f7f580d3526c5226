/*
 * Carries a completed download's key and local file path as a bus event, and the constructor sets
 * the base event id string.
 */
package com.draletro.beauty.receivers;

import com.draletro.beauty.event.base.BaseEvent;

public class DownloadFileEvent extends BaseEvent {
    private int downloadId;
    private String filePath;

    public DownloadFileEvent(int downloadId, String filePath) {
        this.id = "DownloadFileEvent";
        this.downloadId = downloadId;
        this.filePath = filePath;
    }
}
