package com.ss.android.ugc.effectmanager;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.effectmanager.effect.callback.EffectCallback;
import com.ss.android.ugc.effectmanager.effect.callback.ItemCallback;
import com.ss.android.ugc.effectmanager.effect.callback.ListCallback;
import com.ss.android.ugc.effectmanager.effect.callback.PanelCallback;
import com.ss.android.ugc.effectmanager.effect.callback.ParamsCallback;
import com.ss.android.ugc.effectmanager.knadapt.CallbackAdapters;
import com.ss.ugc.effectplatform.EffectPlatform;

import java.util.Map;

/**
 * Thin wrapper over EffectPlatform. init must run before any fetch, because every fetch
 * dereferences platformManager.
 */
public class EffectManager  {
    private EffectPlatform platformManager;

    public EffectManager() {
    }

    public boolean init(EffectConfig config) {
        MethodCollector.i(1949);
        // The platform config already carries KNDefaults.LISTENER, set by the EffectConfig
        // constructor. init always returns true, and calling it again replaces the platform.
        platformManager = new EffectPlatform(
                config.getPlatformConfig()
        );
        MethodCollector.o(1949);
        return true;
    }

    public void fetchDefaultList(String category, EffectCallback callback) {
        MethodCollector.i(1950);
        // Same checkUpdate path as fetchRecommended and fetchOrderedList, here with sorting
        // position 0 and no effect id.
        fetchResource(category, null, 0, null, callback);
        MethodCollector.o(1950);
    }

    public void fetchEffect(String effectId, ItemCallback callback) {
        MethodCollector.i(1952);
        // Item, list and panel callbacks are adapted with the platform's JSON converter, which
        // wraps the FetchListener given to the Builder.
        platformManager.fetchChannel(effectId, CallbackAdapters.adapt(callback, platformManager.getEffectConfig().getJsonConverter()));
        MethodCollector.o(1952);
    }

    public void fetchEffectById(String effectId, boolean categoryFetch, ItemCallback callback) {
        MethodCollector.i(1951);
        platformManager.fetchChannelAndCategories(effectId, categoryFetch, null, CallbackAdapters.adapt(callback, platformManager.getEffectConfig().getJsonConverter()));
        MethodCollector.o(1951);
    }

    public void fetchRecommended(String category, String effectId, EffectCallback callback) {
        MethodCollector.i(1955);
        // Sorting position 1, and the only checkUpdate caller that passes an effect id.
        fetchResource(category, effectId, 1, null, callback);
        MethodCollector.o(1955);
    }

    /**
     * Fetches the list with sorting position 2.
     */
    public void fetchOrderedList(String category, EffectCallback callback) {
        MethodCollector.i(1953);
        fetchResource(category, null, 2, null, callback);
        MethodCollector.o(1953);
    }

    public void fetchEffectList(String panel, String category, int count, int cursor, int sortingPosition,
                                String sourceType, ListCallback callback) {
        MethodCollector.i(1956);
        platformManager.fetchCategoryPageWithParams(panel, category, count, cursor, sortingPosition, sourceType, null, CallbackAdapters.adapt(callback, platformManager.getEffectConfig().getJsonConverter()));
        MethodCollector.o(1956);
    }

    /**
     * Fetches the panel info.
     *
     * @param panel           panel name
     * @param refresh         refresh flag
     * @param categoryKey     category key
     * @param itemCount       number of items
     * @param sortingPosition sorting position
     * @param callback        receives the panel info
     */
    public void fetchEffectPage(String panel, boolean refresh, String categoryKey, int itemCount, int sortingPosition, PanelCallback callback) {
        MethodCollector.i(1954);
        platformManager.fetchPanelInfo(panel, refresh, categoryKey, itemCount, sortingPosition, null, CallbackAdapters.adapt(callback, platformManager.getEffectConfig().getJsonConverter()));
        MethodCollector.o(1954);
    }

    /**
     * Differs from fetchEffectList only in calling fetchCategoryPage, which takes no extra-params
     * argument.
     */
    public void fetchEffectListAsync(String panel, String category, int count, int cursor, int sortingPosition, String sourceType, ListCallback callback) {
        MethodCollector.i(1957);
        platformManager.fetchCategoryPage(panel, category, count, cursor, sortingPosition, sourceType, CallbackAdapters.adapt(callback, platformManager.getEffectConfig().getJsonConverter()));
        MethodCollector.o(1957);
    }

    public void fetchEffectDefault(String panel, ParamsCallback callback) {
        MethodCollector.i(1959);
        // Passes null request params down the same path as fetchEffectByParams.
        fetchEffectByParams(panel, null, callback);
        MethodCollector.o(1959);
    }

    public void fetchEffectByParams(String scene, Map<String, String> requestParams, ParamsCallback callback) {
        MethodCollector.i(1960);
        // Unlike the item, list and panel fetches, this callback is adapted without a JSON
        // converter.
        platformManager.fetchEffect(scene, requestParams, CallbackAdapters.adapt(callback));
        MethodCollector.o(1960);
    }

    /**
     * Every caller shown passes null requestParams.
     */
    private void fetchResource(String panel, String effectId, int sortingPosition, Map<String, String> requestParams, EffectCallback callback) {
        MethodCollector.i(1958);
        platformManager.checkUpdate(panel, effectId, sortingPosition, requestParams, CallbackAdapters.adapt(callback));
        MethodCollector.o(1958);
    }
}
