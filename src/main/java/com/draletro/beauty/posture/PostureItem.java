/*
 * A copyable posture item joining resource metadata, file details, a download trigger and status.
 */
package com.draletro.beauty.posture;

public interface PostureItem extends Resolvable<PostureItem>, PostureResourceInfo,
        PostureInfoSetter, PostureDetails {

    @DownloadStatus.Status int getDownloadStatus();

    boolean isReady();
    
}
