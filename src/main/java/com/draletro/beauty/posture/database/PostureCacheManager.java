/*
 * Keeps posture data in step between the local DAO and the in-memory provider singleton.
 * loadFromCache reads the categories and then each category's items. Only when at least one item
 * exists does it push them, with the stored version, into PostureProviderImpl through setData.
 * Every path through it registers this object as a provider listener. After that, the listener
 * callbacks write each provider change back through the DAO: single items updated or deleted,
 * whole category lists, one category's item list re-read from the provider, and the selected id.
 */
package com.draletro.beauty.posture.database;

import androidx.collection.LongSparseArray;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.posture.PostureCategory;
import com.draletro.beauty.posture.PostureItem;
import com.draletro.beauty.posture.PostureListener;
import com.draletro.beauty.posture.PostureProviderImpl;
import com.draletro.beauty.posture.PostureRepository;

import java.util.List;

/**
 * 本地数据缓存实现类
 * 如果PostureRepository更新回来，则会通知回来，更新到本地
 *
 */
public class PostureCacheManager implements PostureListener {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile PostureCacheManager instance;

    /**
     * Set once in the constructor; every read and write below goes through this one DAO.
     */
    private PostureDao cache;

    private PostureCacheManager() {
        MethodCollector.i(84195);
        cache = PostureDaoImpl.getInstance();
        MethodCollector.o(84195);
    }

    public static PostureCacheManager getInstance() {
        MethodCollector.i(84196);
        if (instance == null) {
            synchronized (PostureCacheManager.class) {
                // The outer check skips the lock once the instance exists; this inner check stops
                // two threads that both saw null from each building one.
                if (instance == null) {
                    instance = new PostureCacheManager();
                }
            }
        }
        MethodCollector.o(84196);
        return instance;
    }

    /**
     * 增删改动作，更新到DB
     */
    @Override
    public void onResourceChanged(PostureItem item) {
        MethodCollector.i(84198);
        cache.updatePosture(item);
        MethodCollector.o(84198);
    }

    @Override
    public void onResourceRemoved(PostureItem item) {
        MethodCollector.i(84202);
        cache.deletePosture(item);
        MethodCollector.o(84202);
    }

    /**
     * 从缓存中加载Posture数据
     */
    public PostureRepository loadFromCache() {
        // Returns null in two cases: the DB holds no categories, or every category holds no items.
        // Both cases register this as a provider listener.
        MethodCollector.i(84197);
        List<PostureCategory> types = cache.getPostureTypes();
        if (types == null || types.isEmpty()) {
            PostureProviderImpl.getInstance().addListener(this);
            MethodCollector.o(84197);
            return null;
        }

        int total = 0;
        // Keyed by category id, with room for one entry per category. A category whose item query
        // returns null gets no entry but stays in types.
        LongSparseArray<List<PostureItem>> items = new LongSparseArray<>(types.size());
        for (PostureCategory type : types) {
            long id = type.getId();
            List<PostureItem> posture = cache.getPostureInfoByType(type);
            if (posture != null) {
                total += posture.size();
                items.put(id, posture);
            }
        }

        // Example: three categories that each return an empty list give total 0, so nothing is
        // published and null is returned.
        if (total == 0) {
            PostureProviderImpl.getInstance().addListener(this);
            MethodCollector.o(84197);
            return null;
        }

        long version = cache.getPostureVersion();
        PostureProviderImpl.getInstance().setData(types, items, version);//替换更新

        // Registering after setData means the listener is not attached yet while the cached data
        // is published.
        PostureProviderImpl.getInstance().addListener(this);
        PostureRepository repository = PostureProviderImpl.getInstance();
        MethodCollector.o(84197);
        return repository;
    }

    @Override
    public void onCategoriesChanged(List<PostureCategory> categories) {
        MethodCollector.i(84199);
        cache.updatePostureTypeList(categories);
        MethodCollector.o(84199);
    }

    @Override
    public void onResourcesChanged(long categoryId) {
        MethodCollector.i(84200);
        // Only the category id arrives, so the current list is fetched from the provider and the
        // whole list for that category is written.
        List<PostureItem> postures = PostureProviderImpl.getInstance().getResources(categoryId);
        cache.updatePostureList(postures, categoryId);
        MethodCollector.o(84200);
    }

    @Override
    public void onSelectionChanged(long resourceId) {
        MethodCollector.i(84201);
        // The selected resource id goes to setPostureVersion; loadFromCache reads
        // getPostureVersion and passes that value to setData.
        cache.setPostureVersion(resourceId);
        MethodCollector.o(84201);
    }
}
