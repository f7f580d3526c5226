package com.draletro.beauty.posture;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.log.Logger2;

import java.util.Arrays;
import java.util.List;

/**
 * Describes one downloadable posture resource; download status 3 means ready and 1 means
 * downloading. The local paths and built-in flag are meant to be read only once ready.
 */
public class PostureInfo implements PostureItem, PostureUpdateState {

    private String categoryId, categoryName;
    private int downloadStatus;
    private String extraInfo;
    private String iconUrl, name, previewUrl;
    private String downloadUrl;
    private long resourceId;
    private int version;
    private boolean builtIn, pinned;
    private String maskPath, modelPath, soundPath;
    private String thumbPath;
    private boolean updatable;

    /**
     * Same as create, but marks the resource pinned before any auto download starts.
     */
    public static PostureInfo createPinned(long j, String str, String str2, String str3, String str4, int i, String str5) {
        MethodCollector.i(84240);
        PostureInfo postureInfo = new PostureInfo(j, str, str2, str3, str4, i, str5);
        postureInfo.setPinned(true);
        if (PostureFacade.getInstance().getConfig().isAutoDownload()) {
            postureInfo.download("auto");
        }
        MethodCollector.o(84240);
        return postureInfo;
    }

    /**
     * An unready read throws in debug builds and only logs in release builds, so release callers
     * may get null or stale paths.
     */
    private void checkReady() {
        MethodCollector.i(84242);
        if (!isReady()) {
            if (DebugSwitch.mIsDebugMode) {
                IllegalStateException illegalStateException = new IllegalStateException("posture resource not download!");
                MethodCollector.o(84242);
                throw illegalStateException;
            }
            Logger2.e("PostureInfo", "postureInfo not ready!");
        }
        MethodCollector.o(84242);
    }

    /**
     * Starts a download right away when the active config enables auto download; the default
     * config does not.
     */
    public static PostureInfo create(long j, String str, String str2, String str3, String str4, int i, String str5) {
        MethodCollector.i(84239);
        PostureInfo postureInfo = new PostureInfo(j, str, str2, str3, str4, i, str5);
        if (PostureFacade.getInstance().getConfig().isAutoDownload()) {
            postureInfo.download("auto");
        }
        MethodCollector.o(84239);
        return postureInfo;
    }

    @Override
    public void download(String str) {
        MethodCollector.i(84247);
        if (getDownloadUrl() == null) {
            Logger2.e("PostureInfo", " requestResouce failure, url is null");
            MethodCollector.o(84247);
            return;
        }
        // Skip when already downloaded (3) or downloading (1)
        if (this.downloadStatus == 3 || this.downloadStatus == 1) {
            MethodCollector.o(84247);
            return;
        }
        // Only the first category holding this resource is passed to the downloader; null when it
        // belongs to none or no categories are loaded.
        List<PostureCategory> categoriesFor = PostureProviderImpl.getInstance().getCategoriesFor(this);
        PostureDownloader.create(this.resourceId, getDownloadUrl(), this.extraInfo, this, str, categoriesFor != null && categoriesFor.size() > 0 ? categoriesFor.get(0) : null).start();
        MethodCollector.o(84247);
    }

    public void setModelPath(String str) {
        this.modelPath = str;
    }

    public void setPreviewUrl(String str) {
        this.previewUrl = str;
    }

    public void setThumbPath(String str) {
        this.thumbPath = str;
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
        checkReady();
        String str = this.thumbPath;
        MethodCollector.o(84243);
        return str;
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
    public boolean isBuiltIn() {
        MethodCollector.i(84241);
        checkReady();
        boolean z = this.builtIn;
        MethodCollector.o(84241);
        return z;
    }

    @Override
    public String getModelPath() {
        MethodCollector.i(84244);
        checkReady();
        String str = this.modelPath;
        MethodCollector.o(84244);
        return str;
    }

    @Override
    public String getMaskPath() {
        MethodCollector.i(84245);
        checkReady();
        String str = this.maskPath;
        MethodCollector.o(84245);
        return str;
    }

    @Override
    public String getSoundPath() {
        MethodCollector.i(84246);
        checkReady();
        String str = this.soundPath;
        MethodCollector.o(84246);
        return str;
    }

    @Override
    public boolean isPinned() {
        return this.pinned;
    }

    /**
     * Category, pinned and update flags are not carried over; local paths and built-in flag are
     * copied only when the source is ready.
     */
    public PostureItem copyResource() {
        MethodCollector.i(84250);
        PostureInfo postureInfo = new PostureInfo(this.resourceId, this.name, this.iconUrl, this.previewUrl, this.downloadUrl, this.version, this.extraInfo);
        postureInfo.setDownloadStatus(this.downloadStatus);
        if (isReady()) {
            postureInfo.setBuiltIn(this.builtIn);
            postureInfo.setThumbPath(this.thumbPath);
            postureInfo.setModelPath(this.modelPath);
            postureInfo.setMaskPath(this.maskPath);
            postureInfo.setSoundPath(this.soundPath);
        }
        MethodCollector.o(84250);
        return postureInfo;
    }

    @Override
    public boolean equals(Object obj) {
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
            if (isUpdate) {
                MethodCollector.o(84248);
                return false;
            } else if (this.resourceId != postureInfo.resourceId || this.version != postureInfo.version || this.builtIn != postureInfo.builtIn || this.downloadStatus != postureInfo.downloadStatus || !ObjectUtils.equals(this.iconUrl, postureInfo.iconUrl) || !ObjectUtils.equals(this.previewUrl, postureInfo.previewUrl) || !ObjectUtils.equals(this.downloadUrl, postureInfo.downloadUrl) || !ObjectUtils.equals(this.name, postureInfo.name) || !ObjectUtils.equals(this.thumbPath, postureInfo.thumbPath) || !ObjectUtils.equals(this.modelPath, postureInfo.modelPath) || !ObjectUtils.equals(this.maskPath, postureInfo.maskPath) || !ObjectUtils.equals(this.soundPath, postureInfo.soundPath)) {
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
    public void setCategoryId(String str) {
        this.categoryId = str;
    }

    @Override
    public int hashCode() {
        MethodCollector.i(84249);
        int hash = Arrays.hashCode(new Object[]{Long.valueOf(this.resourceId), this.iconUrl, this.previewUrl, this.downloadUrl, Integer.valueOf(this.version), Boolean.valueOf(this.builtIn), this.thumbPath, this.modelPath, this.maskPath, this.soundPath, Integer.valueOf(this.downloadStatus)});
        MethodCollector.o(84249);
        return hash;
    }

    @Override
    public boolean isReady() {
        return this.downloadStatus == 3;
    }

    @Override
    public boolean isUpdate() {
        return this.updatable;
    }

    public void setBuiltIn(boolean z) {
        this.builtIn = z;
    }

    public void setMaskPath(String str) {
        this.maskPath = str;
    }

    public void setPinned(boolean z) {
        this.pinned = z;
    }

    public void setSoundPath(String str) {
        this.soundPath = str;
    }

    @Override
    public void setCategoryName(String str) {
        this.categoryName = str;
    }

    public void setDownloadStatus(int i) {
        this.downloadStatus = i;
    }

    public void setDownloadUrl(String str) {
        this.downloadUrl = str;
    }

    public void setIconUrl(String str) {
        this.iconUrl = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setUpdate(boolean z) {
        this.updatable = z;
    }

    public void setVersion(int i) {
        this.version = i;
    }

    @Override
    public String toString() {
        MethodCollector.i(84251);
        String format = "PostureInfo{resourceId=" + this.resourceId + ", thumbPath='" + this.thumbPath + "', downloadStatus=" + this.downloadStatus + "}";
        MethodCollector.o(84251);
        return format;
    }

    private PostureInfo(long j, String str, String str2, String str3, String str4, int i, String str5) {
        this.resourceId = j;
        this.name = str;
        this.iconUrl = str2;
        this.previewUrl = str3;
        this.downloadUrl = str4;
        this.version = i;
        this.extraInfo = str5;
    }
}
