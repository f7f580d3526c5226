/*
 * Metadata of one posture resource, including the download URL and the extraInfo JSON that
 * PostureDownloader parses; only the category fields are settable.
 */
package com.draletro.beauty.posture;

public interface PostureResourceInfo {

    String getName();

    String getIconUrl();

    String getPreviewUrl();

    String getDownloadUrl();

    String getExtraInfo();

    int getVersion();

    long getResourceId();

    String getCategoryId();

    String getCategoryName();

    void setCategoryId(String categoryId);

    void setCategoryName(String name);

}
