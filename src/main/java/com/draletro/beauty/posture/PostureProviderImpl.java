/*
 * Singleton store for the posture catalogue. It keeps the category list, each category's items
 * keyed by category id, the selected resource id, and a map of PostureInfo by resource id.
 * upsertResource and addResource build or refresh map entries. setData installs a snapshot
 * silently, while updateData diffs a new snapshot against the current one and notifies weakly held
 * listeners of category, per-category resource and selection changes. The constructor creates the
 * unzip and cache directories under the app's files directory.
 */
package com.draletro.beauty.posture;

import androidx.collection.LongSparseArray;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.core.FuCore;
import com.lm.components.utils.MiscUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PostureProviderImpl implements PostureRepository {
    private static volatile PostureProviderImpl instance;

    /**
     * Null until setData or the first updateData; getCategoriesFor treats null and empty alike.
     */
    private List<PostureCategory> categories;
    /**
     * Maps category id to that category's items. updateData walks it by index in step with
     * categories, so the positions must line up.
     */
    private LongSparseArray<List<PostureItem>> resourcesByCategory;

    /**
     * Starts at -1 and is replaced by each setData or updateData call.
     */
    private long selectedId;
    /**
     * Listeners are held weakly. Cleared references are skipped but stay in the list.
     */
    private List<WeakReference<PostureListener>> listeners;
    /**
     * Resource id to PostureInfo, filled by upsertResource and addResource. updateInfo and
     * updateDownloadStatus require the id to be present.
     */
    private volatile Map<Long, PostureInfo> resourceMap;

    private PostureProviderImpl() {
        MethodCollector.i(84254);
        this.selectedId = -1;
        this.listeners = new ArrayList();
        this.resourceMap = new HashMap();
        MiscUtils.createDirectory(getUnzipPath());
        MiscUtils.createDirectory(getCachePath());
        MethodCollector.o(84254);
    }

    /**
     * Each notify method walks the listener list in order and calls only listeners that are still
     * reachable. With no listeners it returns at once.
     */
    private void notifyResourceChanged(PostureInfo postureInfo) {
        MethodCollector.i(84265);
        if (this.listeners == null || this.listeners.isEmpty()) {
            MethodCollector.o(84265);
            return;
        }
        for (WeakReference<PostureListener> weakReference : this.listeners) {
            PostureListener postureListener = weakReference.get();
            if (postureListener != null) {
                postureListener.onResourceChanged(postureInfo);
            }
        }
        MethodCollector.o(84265);
    }

    private void notifyResourceRemoved(PostureItem postureItem) {
        MethodCollector.i(84267);
        if (this.listeners == null || this.listeners.isEmpty()) {
            MethodCollector.o(84267);
            return;
        }
        for (WeakReference<PostureListener> weakReference : this.listeners) {
            PostureListener postureListener = weakReference.get();
            if (postureListener != null) {
                postureListener.onResourceRemoved(postureItem);
            }
        }
        MethodCollector.o(84267);
    }

    /**
     * Double-checked locking on the volatile instance; the first call also creates the
     * directories.
     */
    public static PostureProviderImpl getInstance() {
        MethodCollector.i(84257);
        if (instance == null) {
            synchronized (PostureProviderImpl.class) {
                if (instance == null) {
                    instance = new PostureProviderImpl();
                }
            }
        }
        PostureProviderImpl postureProviderImpl = instance;
        MethodCollector.o(84257);
        return postureProviderImpl;
    }

    private void notifyCategoriesChanged(List<PostureCategory> list) {
        MethodCollector.i(84266);
        if (this.listeners == null || this.listeners.isEmpty()) {
            MethodCollector.o(84266);
            return;
        }
        for (WeakReference<PostureListener> weakReference : this.listeners) {
            PostureListener postureListener = weakReference.get();
            if (postureListener != null) {
                postureListener.onCategoriesChanged(list);
            }
        }
        MethodCollector.o(84266);
    }

    private void notifyResourcesChanged(long categoryId) {
        MethodCollector.i(84268);
        if (this.listeners == null || this.listeners.isEmpty()) {
            MethodCollector.o(84268);
            return;
        }
        for (WeakReference<PostureListener> weakReference : this.listeners) {
            PostureListener postureListener = weakReference.get();
            if (postureListener != null) {
                postureListener.onResourcesChanged(categoryId);
            }
        }
        MethodCollector.o(84268);
    }

    private void notifySelectionChanged(long resourceId) {
        MethodCollector.i(84269);
        if (this.listeners == null || this.listeners.isEmpty()) {
            MethodCollector.o(84269);
            return;
        }
        for (WeakReference<PostureListener> weakReference : this.listeners) {
            PostureListener postureListener = weakReference.get();
            if (postureListener != null) {
                postureListener.onSelectionChanged(resourceId);
            }
        }
        MethodCollector.o(84269);
    }

    /**
     * Compares element by element with equals, in order, using equals from the first list's items.
     * Lists of different size differ immediately. A null element in the first list throws
     * NullPointerException.
     */
    private <T> boolean sameItems(List<T> first, List<T> second) {
        MethodCollector.i(84259);
        if (first.size() != second.size()) {
            MethodCollector.o(84259);
            return false;
        }
        for (int index = 0; index < first.size(); index++) {
            boolean same = first.get(index).equals(second.get(index));
            if (!same) {
                MethodCollector.o(84259);
                return same;
            }
        }
        MethodCollector.o(84259);
        return true;
    }

    /**
     * For an unknown id it creates a pinned entry. Otherwise it updates the existing entry in
     * place, field by field, leaves its extra info unchanged and sets its update flag to whether
     * anything changed. No listener is notified here; the flag later makes updateData report the
     * owning category. Example: an entry at version 2 upserted with version 3 and the same URLs
     * and name gets version 3 and isUpdate true, with its status left alone.
     */
    public PostureInfo upsertResource(long resourceId, String newName, String newIconUrl, String newPreviewUrl, String newDownloadUrl, int newVersion, long j2, String extraInfo) {
        MethodCollector.i(84272);
        boolean changed = false;
        PostureInfo postureInfo = this.resourceMap.get(Long.valueOf(resourceId));
        if (postureInfo == null) {
            postureInfo = PostureInfo.createPinned(resourceId, newName, newIconUrl, newPreviewUrl, newDownloadUrl, newVersion, extraInfo);
            postureInfo.setPinned(true);
            this.resourceMap.put(Long.valueOf(resourceId), postureInfo);
        } else {
            String iconUrl = postureInfo.getIconUrl();
            // Null-aware check: null replacing a non-null value counts as a change, while null
            // replacing null does not.
            if (newIconUrl == null ? iconUrl != null : !newIconUrl.equals(iconUrl)) {
                postureInfo.setIconUrl(newIconUrl);
                changed = true;
            }
            String previewUrl = postureInfo.getPreviewUrl();
            if (newPreviewUrl == null ? previewUrl != null : !newPreviewUrl.equals(previewUrl)) {
                postureInfo.setPreviewUrl(newPreviewUrl);
                changed = true;
            }
            String downloadUrl = postureInfo.getDownloadUrl();
            if (newDownloadUrl == null ? downloadUrl != null : !newDownloadUrl.equals(downloadUrl)) {
                postureInfo.setDownloadUrl(newDownloadUrl);
                // A new download URL invalidates the downloaded resource
                postureInfo.setDownloadStatus(0);
                changed = true;
            }
            if (newVersion != postureInfo.getVersion()) {
                postureInfo.setVersion(newVersion);
                changed = true;
            }
            String name = postureInfo.getName();
            if (newName == null ? name != null : !newName.equals(name)) {
                postureInfo.setName(newName);
                changed = true;
            }
            // Overwrites any earlier flag, so an upsert with identical values clears a previous
            // true.
            postureInfo.setUpdate(changed);
        }
        MethodCollector.o(84272);
        return postureInfo;
    }

    /**
     * Always builds a fresh unpinned item and replaces any existing entry with the same id, so the
     * map's entry starts again at status 0 with no paths.
     */
    public PostureInfo addResource(long resourceId, String name, String iconUrl, String previewUrl, String downloadUrl, int version, String extraInfo) {
        MethodCollector.i(84271);
        PostureInfo postureInfo = PostureInfo.create(resourceId, name, iconUrl, previewUrl, downloadUrl, version, extraInfo);
        this.resourceMap.put(Long.valueOf(resourceId), postureInfo);
        MethodCollector.o(84271);
        return postureInfo;
    }

    /**
     * Requires the id to be in resourceMap, otherwise the first setter throws
     * NullPointerException. It writes only the file details, not the status, and listeners get
     * onResourceChanged with the same instance.
     */
    void updateInfo(long resourceId, boolean alignLeft, String thumbPath, String posturePathWith34, String posturePathWith916, String posturePathWith11) {
        MethodCollector.i(84275);
        PostureInfo postureInfo = this.resourceMap.get(Long.valueOf(resourceId));
        postureInfo.setAlignLeft(alignLeft);
        postureInfo.setThumbPath(thumbPath);
        postureInfo.setPosturePathWith34(posturePathWith34);
        postureInfo.setPosturePathWith916(posturePathWith916);
        postureInfo.setPosturePathWith11(posturePathWith11);
        notifyResourceChanged(postureInfo);
        MethodCollector.o(84275);
    }


    @Override
    public void addListener(PostureListener postureListener) {
        MethodCollector.i(84264);
        this.listeners.add(new WeakReference<>(postureListener));
        MethodCollector.o(84264);
    }

    /**
     * Replaces the whole snapshot without diffing or notifying listeners.
     */
    public void setData(List<PostureCategory> categories, LongSparseArray<List<PostureItem>> resourcesByCategory, long selectedId) {
        this.categories = categories;
        this.resourcesByCategory = resourcesByCategory;
        this.selectedId = selectedId;
    }

    /**
     * With no previous categories it stores everything and reports only onCategoriesChanged, even
     * if the selection id differs. Otherwise, a changed category list replaces everything and
     * reports the categories. An identical list keeps the existing resource array and reports each
     * category whose items changed or contain an updated item. In both of these later cases a
     * selection change is reported last.
     */
    public void updateData(List<PostureCategory> categories, LongSparseArray<List<PostureItem>> resourcesByCategory, long selectedId) {
        MethodCollector.i(84258);
        if (this.categories == null) {
            this.categories = categories;
            this.resourcesByCategory = resourcesByCategory;
            this.selectedId = selectedId;
            notifyCategoriesChanged(categories);
            MethodCollector.o(84258);
            return;
        }
        boolean sameItems = sameItems(this.categories, categories);
        boolean selectionChanged = this.selectedId != selectedId;
        this.selectedId = selectedId;
        if (sameItems) {
            // Same categories: refresh each category's resources and notify only those that changed
            this.categories = categories;
            int size = categories.size();
            for (int index = 0; index < size; index++) {
                // Pairs the new and old lists by index, not by key, so both arrays need at least
                // categories.size() entries in the same key order.
                boolean sameResources = sameItems(resourcesByCategory.valueAt(index), this.resourcesByCategory.valueAt(index));
                // Writes into the existing array, so keys missing from the new snapshot keep their
                // old lists.
                this.resourcesByCategory.put(resourcesByCategory.keyAt(index), resourcesByCategory.valueAt(index));
                Iterator<PostureItem> it = resourcesByCategory.valueAt(index).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    PostureItem item = it.next();
                    // Covers items whose equals doesn't consult the update flag; for PostureInfo
                    // the flag already makes equals fail.
                    if ((item instanceof PostureUpdateState) && ((PostureUpdateState) item).isUpdate()) {
                        sameResources = false;
                        break;
                    }
                }
                if (!sameResources) {
                    notifyResourcesChanged(resourcesByCategory.keyAt(index));
                }
            }
        } else {
            this.categories = categories;
            this.resourcesByCategory = resourcesByCategory;
            notifyCategoriesChanged(categories);
        }
        if (selectionChanged) {
            notifySelectionChanged(selectedId);
        }
        MethodCollector.o(84258);
    }


    @Override
    public List<PostureItem> getAllResources() {
        MethodCollector.i(84260);
        if (this.resourcesByCategory == null) {
            MethodCollector.o(84260);
            return null;
        }
        ArrayList allResources = new ArrayList();
        for (int i = 0; i < this.resourcesByCategory.size(); i++) {
            allResources.addAll(this.resourcesByCategory.valueAt(i));
        }
        MethodCollector.o(84260);
        return allResources;
    }


    @Override
    public List<PostureCategory> getCategories() {
        return this.categories;
    }


    @Override
    public Long getSelectedId() {
        MethodCollector.i(84262);
        Long selectedId = Long.valueOf(this.selectedId);
        MethodCollector.o(84262);
        return selectedId;
    }

    String getCachePath() {
        MethodCollector.i(84256);
        String path = FuCore.getInstance().getContext().getFilesDir() + File.separator + "posturecache";
        MethodCollector.o(84256);
        return path;
    }

    /**
     * Returns null when no categories are loaded. Otherwise it returns a new list, possibly empty,
     * of each category whose resource ids contain the item's id, in category order.
     */
    public List<PostureCategory> getCategoriesFor(PostureItem postureItem) {
        MethodCollector.i(84263);
        if (this.categories == null || this.categories.isEmpty()) {
            MethodCollector.o(84263);
            return null;
        }
        ArrayList matchingCategories = new ArrayList(this.categories.size());
        long resourceId = postureItem.getResourceId();
        for (PostureCategory postureCategory : this.categories) {
            if (postureCategory.getResourceIds().contains(Long.valueOf(resourceId))) {
                matchingCategories.add(postureCategory);
            }
        }
        MethodCollector.o(84263);
        return matchingCategories;
    }

    /**
     * Fires onResourceRemoved for each map entry whose id is absent from the given list; the
     * entries themselves stay in resourceMap.
     */
    public void removeResourcesNotIn(List<Long> list) {
        MethodCollector.i(84276);
        for (Map.Entry<Long, PostureInfo> entry : this.resourceMap.entrySet()) {
            if (!list.contains(entry.getKey())) {
                notifyResourceRemoved(entry.getValue());
            }
        }
        MethodCollector.o(84276);
    }

    /**
     * Points at a directory the constructor does not create, so callers cannot assume it exists.
     */
    public String getDeprecatedOlderPath() {
        MethodCollector.i(84278);
        String path = FuCore.getInstance().getContext().getFilesDir() + File.separator + "posture";
        MethodCollector.o(84278);
        return path;
    }

    String getUnzipPath() {
        MethodCollector.i(84255);
        String path = FuCore.getInstance().getContext().getFilesDir() + File.separator + "posture_ve";
        MethodCollector.o(84255);
        return path;
    }


    @Override
    public List<PostureItem> getResources(long categoryId) {
        MethodCollector.i(84261);
        if (this.resourcesByCategory == null) {
            MethodCollector.o(84261);
            return null;
        }
        List<PostureItem> list = this.resourcesByCategory.get(categoryId);
        MethodCollector.o(84261);
        return list;
    }

    public PostureInfo getResource(long resourceId) {
        MethodCollector.i(84270);
        PostureInfo postureInfo = this.resourceMap.get(Long.valueOf(resourceId));
        MethodCollector.o(84270);
        return postureInfo;
    }

    /**
     * Status 0 lets the next download call start over. The id must be in resourceMap.
     */
    public void resetDownload(long resourceId) {
        MethodCollector.i(84273);
        updateDownloadStatus(resourceId, 0);
        MethodCollector.o(84273);
    }


    @Override
    public String toString() {
        MethodCollector.i(84277);
        String result = "PostureProviderImpl{selectId=" + this.selectedId + '}';
        MethodCollector.o(84277);
        return result;
    }

    /**
     * Requires the id in resourceMap. The status is written before listeners hear
     * onResourceChanged, so they read the new value.
     */
    void updateDownloadStatus(long resourceId, int status) {
        MethodCollector.i(84274);
        PostureInfo postureInfo = this.resourceMap.get(Long.valueOf(resourceId));
        postureInfo.setDownloadStatus(status);
        notifyResourceChanged(postureInfo);
        MethodCollector.o(84274);
    }
}
