/*
 * Describes one downloadable posture resource and its download state, and passes itself to
 * PostureDownloader to fetch the files. Status 3 marks the resource ready. The thumbnail,
 * alignment and three aspect-ratio path getters go through checkReady, which throws in debug
 * builds and only logs otherwise when the resource isn't ready. PostureProviderImpl creates
 * instances through create or createPinned and writes paths and status through its updateInfo and
 * updateDownloadStatus. It also flags changed resources with setUpdate, which lets its updateData
 * notify listeners.
 */
package com.draletro.beauty.posture;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.log.Logger;

import java.util.Arrays;
import java.util.List;

public class PostureInfo implements PostureItem, PostureUpdateState {

    private String categoryId, categoryName;
    private int downloadStatus;
    private String extraInfo;
    private String iconUrl, name, previewUrl;
    private String downloadUrl;
    private long resourceId;
    private int version;
    private boolean alignLeft, pinned;
    private String posturePathWith916, posturePathWith34, posturePathWith11;
    private String thumbPath;
    private boolean updatable;

    /**
     * Works like create, but marks the item pinned before any auto-download starts. The
     * auto-download check reads PostureFacade's config and falls back to its default, which has
     * auto-download off.
     */
    public static PostureInfo createPinned(long resourceId, String name, String iconUrl, String previewUrl, String downloadUrl, int version, String extraInfo) {
        MethodCollector.i(84240);
        PostureInfo postureInfo = new PostureInfo(resourceId, name, iconUrl, previewUrl, downloadUrl, version, extraInfo);
        postureInfo.setPinned(true);
        if (PostureFacade.getInstance().getConfig().isAutoDownload()) {
            postureInfo.download("auto");
        }
        MethodCollector.o(84240);
        return postureInfo;
    }

    /**
     * Guards the getters for downloaded files. When the status isn't 3, debug builds throw
     * IllegalStateException. Release builds log an error, and the getter still returns whatever
     * the field holds, which may be null.
     */
    private void checkReady() {
        MethodCollector.i(84242);
        if (!isReady()) {
            if (DebugSwitch.mIsDebugMode) {
                IllegalStateException illegalStateException = new IllegalStateException("posture resource not download!");
                MethodCollector.o(84242);
                throw illegalStateException;
            }
            Logger.e("PostureInfo", "postureInfo not ready!");
        }
        MethodCollector.o(84242);
    }

    /**
     * Builds an unpinned item and starts its download at once with source label "auto", but only
     * if the current config asks for auto-download. The item is not yet in PostureProviderImpl's
     * resource map at this point. The category lookup in download still works because it uses only
     * the resource id.
     */
    public static PostureInfo create(long resourceId, String name, String iconUrl, String previewUrl, String downloadUrl, int version, String extraInfo) {
        MethodCollector.i(84239);
        PostureInfo postureInfo = new PostureInfo(resourceId, name, iconUrl, previewUrl, downloadUrl, version, extraInfo);
        if (PostureFacade.getInstance().getConfig().isAutoDownload()) {
            postureInfo.download("auto");
        }
        MethodCollector.o(84239);
        return postureInfo;
    }

    @Override
    public void download(String from) {
        MethodCollector.i(84247);
        if (getDownloadUrl() == null) {
            Logger.e("PostureInfo", " requestResouce failure, url is null");
            MethodCollector.o(84247);
            return;
        }
        // Skip when already downloaded (3) or downloading (1)
        if (this.downloadStatus == 3 || this.downloadStatus == 1) {
            MethodCollector.o(84247);
            return;
        }
        // getCategoriesFor returns null when no categories are loaded and an empty list when none
        // match. In both cases the downloader receives a null category; otherwise it gets the
        // first matching category.
        List<PostureCategory> categoriesFor = PostureProviderImpl.getInstance().getCategoriesFor(this);
        PostureDownloader.create(this.resourceId, getDownloadUrl(), this.extraInfo, this, from, categoriesFor != null && categoriesFor.size() > 0 ? categoriesFor.get(0) : null).start();
        MethodCollector.o(84247);
    }

    public void setPosturePathWith34(String posturePathWith34) {
        this.posturePathWith34 = posturePathWith34;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    @Override
    public String getPreviewUrl() {
        return this.previewUrl;
    }

    @Override
    public long getResourceId() {
        return this.resourceId;
    }

    @Override
    public String getThumbPath() {
        MethodCollector.i(84243);
        // Like the other file getters, this reads the field only after checkReady, so call it once
        // isReady is true.
        checkReady();
        String thumbPath = this.thumbPath;
        MethodCollector.o(84243);
        return thumbPath;
    }

    @Override
    public PostureItem copy() {
        MethodCollector.i(84252);
        PostureItem copyResource = copyResource();
        MethodCollector.o(84252);
        return copyResource;
    }

    @Override
    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    @Override
    public boolean isAlignLeft() {
        MethodCollector.i(84241);
        checkReady();
        boolean alignLeft = this.alignLeft;
        MethodCollector.o(84241);
        return alignLeft;
    }

    @Override
    public String getPosturePathWith34() {
        MethodCollector.i(84244);
        checkReady();
        String posturePathWith34 = this.posturePathWith34;
        MethodCollector.o(84244);
        return posturePathWith34;
    }

    @Override
    public String getPosturePathWith916() {
        MethodCollector.i(84245);
        checkReady();
        String posturePathWith916 = this.posturePathWith916;
        MethodCollector.o(84245);
        return posturePathWith916;
    }

    @Override
    public String getPosturePathWith11() {
        MethodCollector.i(84246);
        checkReady();
        String posturePathWith11 = this.posturePathWith11;
        MethodCollector.o(84246);
        return posturePathWith11;
    }

    @Override
    public boolean isPinned() {
        return this.pinned;
    }

    /**
     * Copies identity, URLs, version, extra info and status. Alignment and file paths are copied
     * only when the source is ready, so copying a status-1 item leaves them null. Pinned, the
     * update flag and the category id and name are not carried over, so a copy of a pinned item
     * reports isPinned false.
     */
    public PostureItem copyResource() {
        MethodCollector.i(84250);
        PostureInfo postureInfo = new PostureInfo(this.resourceId, this.name, this.iconUrl, this.previewUrl, this.downloadUrl, this.version, this.extraInfo);
        postureInfo.setDownloadStatus(this.downloadStatus);
        if (isReady()) {
            postureInfo.setAlignLeft(this.alignLeft);
            postureInfo.setThumbPath(this.thumbPath);
            postureInfo.setPosturePathWith34(this.posturePathWith34);
            postureInfo.setPosturePathWith916(this.posturePathWith916);
            postureInfo.setPosturePathWith11(this.posturePathWith11);
        }
        MethodCollector.o(84250);
        return postureInfo;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares status, alignment and all file paths as well as identity, so an item's equality
        // changes as soon as it downloads. Category fields, extra info and pinned are ignored.
        MethodCollector.i(84248);
        if (this == obj) {
            MethodCollector.o(84248);
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            MethodCollector.o(84248);
            return false;
        } else {
            PostureInfo postureInfo = (PostureInfo) obj;
            // A resource flagged as updated never equals another instance
            boolean isUpdate = this.updatable || postureInfo.updatable;
            // Because of this check, an updated item is unequal even to a field-for-field copy,
            // which makes PostureProviderImpl.sameItems report a change.
            if (isUpdate) {
                MethodCollector.o(84248);
                return false;
            } else if (this.resourceId != postureInfo.resourceId || this.version != postureInfo.version || this.alignLeft != postureInfo.alignLeft || this.downloadStatus != postureInfo.downloadStatus || !ObjectUtils.equals(this.iconUrl, postureInfo.iconUrl) || !ObjectUtils.equals(this.previewUrl, postureInfo.previewUrl) || !ObjectUtils.equals(this.downloadUrl, postureInfo.downloadUrl) || !ObjectUtils.equals(this.name, postureInfo.name) || !ObjectUtils.equals(this.thumbPath, postureInfo.thumbPath) || !ObjectUtils.equals(this.posturePathWith34, postureInfo.posturePathWith34) || !ObjectUtils.equals(this.posturePathWith916, postureInfo.posturePathWith916) || !ObjectUtils.equals(this.posturePathWith11, postureInfo.posturePathWith11)) {
                MethodCollector.o(84248);
                return false;
            } else {
                MethodCollector.o(84248);
                return true;
            }
        }
    }

    @Override
    public String getCategoryId() {
        return this.categoryId;
    }

    @Override
    public String getCategoryName() {
        return this.categoryName;
    }

    @Override
    public int getDownloadStatus() {
        return this.downloadStatus;
    }

    @Override
    public String getExtraInfo() {
        return this.extraInfo;
    }

    @Override
    public String getIconUrl() {
        return this.iconUrl;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getVersion() {
        return this.version;
    }

    @Override
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public int hashCode() {
        MethodCollector.i(84249);
        // Uses every field that equals compares except name, so equal items still hash alike,
        // while items that differ only by name share a hash.
        int hash = Arrays.hashCode(new Object[]{Long.valueOf(this.resourceId), this.iconUrl, this.previewUrl, this.downloadUrl, Integer.valueOf(this.version), Boolean.valueOf(this.alignLeft), this.thumbPath, this.posturePathWith34, this.posturePathWith916, this.posturePathWith11, Integer.valueOf(this.downloadStatus)});
        MethodCollector.o(84249);
        return hash;
    }

    @Override
    public boolean isReady() {
        // Only status 3 counts as ready; 0, 1 and any other value leave the file getters guarded.
        return this.downloadStatus == 3;
    }

    @Override
    public boolean isUpdate() {
        return this.updatable;
    }

    public void setAlignLeft(boolean alignLeft) {
        this.alignLeft = alignLeft;
    }

    public void setPosturePathWith916(String posturePathWith916) {
        this.posturePathWith916 = posturePathWith916;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setPosturePathWith11(String posturePathWith11) {
        this.posturePathWith11 = posturePathWith11;
    }

    @Override
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * PostureProviderImpl.upsertResource sets this to whether its last call changed a field. While
     * it is true, equals treats this item as different from every other instance.
     */
    public void setUpdate(boolean updatable) {
        this.updatable = updatable;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        MethodCollector.i(84251);
        String text = "PostureInfo{resourceId=" + this.resourceId + ", thumbPath='" + this.thumbPath + "', downloadStatus=" + this.downloadStatus + "}";
        MethodCollector.o(84251);
        return text;
    }

    /**
     * Private, so instances come only from create, createPinned and copyResource. Status starts at
     * 0, and the file paths, category fields and flags start unset.
     */
    private PostureInfo(long resourceId, String name, String iconUrl, String previewUrl, String downloadUrl, int version, String extraInfo) {
        this.resourceId = resourceId;
        this.name = name;
        this.iconUrl = iconUrl;
        this.previewUrl = previewUrl;
        this.downloadUrl = downloadUrl;
        this.version = version;
        this.extraInfo = extraInfo;
    }
}
