/*
 * Video variant of ShareReporter: share kind 2, which makes onShare add videoId, and way and
 * status event names that follow the long-video flag given at construction.
 */
package com.draletro.beauty.decorate;

public class VideoShareReporter extends ShareReporter {

    private boolean longVideo;

    public VideoShareReporter(boolean isLong) {
        this.longVideo = isLong;
    }

    @Override
    protected int getShareKind() {
        return 2;
    }

    @Override
    protected String getWayName() {
        return this.longVideo ? "long_video" : "video";
    }

    @Override
    protected String getStatusEventName() {
        return this.longVideo ? "long_video_share_status" : "video_share_status";
    }
}
