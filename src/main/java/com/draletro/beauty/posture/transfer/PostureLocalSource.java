/*
 * Fetches the "pose" effect channel and turns it into provider data for the chained managers. load
 * first asks the effect manager whether the channel changed. The third argument to fetchEffectList
 * is false only when that check succeeds and reports a change; otherwise it is true. The shared
 * effectListener converts the response with PostureRespTransfer and builds one category and its
 * item list for each entry that has resources. It registers each item with PostureProviderImpl and
 * records its id and publish time. It then publishes everything with updateData, removes provider
 * resources missing from this response and saves the config version before handing the provider to
 * the callback.
 */
package com.draletro.beauty.posture.transfer;

import androidx.collection.LongSparseArray;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.effect.config.TtEffectManager;
import com.draletro.beauty.posture.PostureCategory;
import com.draletro.beauty.posture.PostureCategoryImpl;
import com.draletro.beauty.posture.PostureConfigStore;
import com.draletro.beauty.posture.PostureConfigWriter;
import com.draletro.beauty.posture.PostureInfo;
import com.draletro.beauty.posture.PostureItem;
import com.draletro.beauty.posture.PostureProviderImpl;
import com.draletro.beauty.posture.PostureResp;
import com.draletro.beauty.posture.PostureResp.CategoryListBean;
import com.lemon.dataprovider.panel.DataCacheManager;
import com.lm.components.log.Logger;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.CheckChannelListener;
import com.ss.android.ugc.effectmanager.effect.listener.FetchEffectChannelListener;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

import java.util.ArrayList;
import java.util.List;

public class PostureLocalSource extends ConfigurablePostureManager {

    private String sceneName;
    /**
     * Receives the response's config version after each successful conversion.
     */
    public PostureConfigWriter configHolder;

    /**
     * Collects every resource id added while one response is handled; removeResourcesNotIn uses it
     * to prune the provider.
     */
    public List<Long> resourceIds;
    /**
     * Kept as a field so that both outcomes of the channel check in load reuse one listener.
     */
    public FetchEffectChannelListener effectListener;

    public PostureLocalSource(String sceneName) {
        MethodCollector.i(84215);
        this.configHolder = PostureConfigStore.getInstance();
        this.resourceIds = new ArrayList<>();
        this.sceneName = sceneName;
        this.effectListener = new FetchEffectChannelListener() {
            public void onSuccess(EffectChannelResponse effectChannelResponse) {
                MethodCollector.i(84212);
                // 结果转换
                PostureResp postureResp = PostureRespTransfer.INSTANCE.transform(effectChannelResponse);

                List<CategoryListBean> categoryListBeanList = postureResp.getCategory_list();
                // When the category list is null, the event is logged and the callback gets an
                // error.
                if (categoryListBeanList != null) {
                    // Starts empty for each response, so pruning keeps just the resources that
                    // createResource adds below.
                    resourceIds.clear();
                    // Room is reserved for every category even though those with no resources are
                    // skipped.
                    int initialCategoryCapacity = categoryListBeanList.size();
                    List<PostureCategory> categories = new ArrayList<>(initialCategoryCapacity);
                    LongSparseArray<List<PostureItem>> categoryPostures = new LongSparseArray<>(initialCategoryCapacity);
                    for (CategoryListBean listBean : categoryListBeanList) {
                        // A category with a null or empty resource list is skipped entirely: no
                        // category, no items, no ids. Example: resource lists of sizes 2, 0 and 3
                        // give two categories and five ids.
                        if (getResourceIds(listBean.getResource_list()) != null) {
                            // 1. 构造分类信息
                            PostureCategoryImpl category = new PostureCategoryImpl(listBean.getCategory_id(),
                                    listBean.getDisplay_name(), listBean.getRemark_name(), getResourceIds(listBean.getResource_list()));
                            categories.add(category);
                            // 2. 构造每个分类下姿势信息 1:N
                            categoryPostures.put(listBean.getCategory_id(), buildPostures(listBean.getResource_list(), listBean.getCategory_id()));
                        }
                    }

                    // 更新同时关联分类信息、姿势信息到 PostureProviderImpl
                    PostureProviderImpl.getInstance().updateData(categories, categoryPostures, postureResp.getChecked_id());
                    // 清除无用数据
                    PostureProviderImpl.getInstance().removeResourcesNotIn(resourceIds);
                    configHolder.setConfigVersion(postureResp.getConfig_version());

                    // Hands the provider singleton itself, with useCache false, to the callback
                    // stored by the most recent load.
                    callback.onResult(PostureProviderImpl.getInstance(), false);
                } else {
                    Logger.i("NetPostureRequest", "categoryListBeanList is null");
                    callback.onError(0, "categoryListBeanList is null");
                }
                MethodCollector.o(84212);
            }

            // Untyped overload that casts and forwards to the typed onSuccess; an object of any
            // other type throws ClassCastException.
            public void onSuccess(Object o) {
                MethodCollector.i(84214);
                onSuccess((EffectChannelResponse) o);
                MethodCollector.o(84214);
            }

            @Override
            public void onFail(ExceptionResult scene) {
                MethodCollector.i(84213);
                Logger.i("NetPostureRequest", "posture onSceneFailed : scene.reason : %s", scene.getMsg());
                String errorMsg;
                // An empty message is replaced with "net" so the callback does not get an empty
                // error text; the error code is 0.
                if (scene.getMsg().isEmpty()) {
                    errorMsg = "net";
                } else {
                    errorMsg = scene.getMsg();
                }
                callback.onError(0, errorMsg);
                MethodCollector.o(84213);
            }
        };
        MethodCollector.o(84215);
    }


    @Override
    public void load(com.draletro.beauty.posture.PostureCallback callback) {
        MethodCollector.i(84216);
        super.load(callback);
        // Both outcomes of the check lead to one fetchEffectList call with the same listener.
        TtEffectManager.Companion.getInstance().checkEffectListUpdate("pose",new CheckChannelListener() {
            @Override
            public void checkChannelSuccess(boolean resourcesChanged) {
                MethodCollector.i(84210);
                // Example: resourcesChanged true passes false as the third argument, and false
                // passes true.
                TtEffectManager.Companion.getInstance().fetchEffectList("pose", effectListener, !resourcesChanged);
                MethodCollector.o(84210);
            }
            @Override
            public void checkChannelFailed(ExceptionResult scene) {
                MethodCollector.i(84211);
                // A failed check is handled like "no change" and passes true.
                TtEffectManager.Companion.getInstance().fetchEffectList("pose", effectListener, true);
                MethodCollector.o(84211);
            }
        });
        MethodCollector.o(84216);
    }

    /**
     * Registers the resource with the provider and records its id so that pruning after this
     * response keeps it.
     */
    private PostureInfo createResource(CategoryListBean.ResourceListBean effect, long categoryId) {
        MethodCollector.i(84219);
        PostureInfo item = PostureProviderImpl.getInstance().addResource(effect.getResource_id(),
                effect.getRemark_name(), effect.getIcon(), effect.getIcon_selected(),
                effect.getFeature_pack(), effect.getVersion(), effect.getExtras());
        resourceIds.add(effect.getResource_id());
        MethodCollector.o(84219);
        return item;
    }

    /**
     * 获取姿势分类资源ID
     */
    public List<Long> getResourceIds(List<CategoryListBean.ResourceListBean> resources) {
        MethodCollector.i(84217);
        // A null result is the signal the caller in onSuccess uses to skip the category.
        if (resources == null || resources.isEmpty()) {
            MethodCollector.o(84217);
            return null;
        }
        // Ids keep the order of the resource list, and duplicates are kept.
        List<Long> ids = new ArrayList<>(resources.size());
        for (CategoryListBean.ResourceListBean posture : resources) {
            ids.add(posture.getResource_id());
        }
        MethodCollector.o(84217);
        return ids;
    }

    /**
     * 构建姿势资源，并记录发布时间
     */
    public List<PostureItem> buildPostures(List<CategoryListBean.ResourceListBean> resources, long categoryId) {
        MethodCollector.i(84218);
        // The caller in onSuccess passes only lists that getResourceIds has found non-null and
        // non-empty.
        List<PostureItem> postures = new ArrayList<>(resources.size());
        for (CategoryListBean.ResourceListBean posture : resources) {
            // Each resource's publish time is recorded under its category id before its item is
            // created.
            DataCacheManager.getInstance().recordPostureTime(categoryId, posture.getPublishTime(), posture.getResource_id());
            postures.add(createResource(posture, categoryId));
        }
        MethodCollector.o(84218);
        return postures;
    }

}
