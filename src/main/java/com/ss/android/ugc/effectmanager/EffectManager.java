/*
 * Forwards effect list, panel, update-check and single-effect requests to an EffectPlatform.
 * Callers' callbacks and listeners are turned into platform callbacks through CallbackAdapters or
 * inline anonymous callbacks. One of the two init overloads must run first, because every request
 * dereferences platformManager. The EffectConfig overload always answers true and leaves the
 * filter untouched. The EffectConfiguration overload builds its own platform config, reports a
 * rejected config as false, and installs an EffectFilter. Channel lists from the server or from
 * the cache pass through filter, which drops each effect that the filter flags.
 */
package com.ss.android.ugc.effectmanager;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.effectmanager.effect.callback.EffectCallback;
import com.ss.android.ugc.effectmanager.effect.callback.ItemCallback;
import com.ss.android.ugc.effectmanager.effect.callback.ListCallback;
import com.ss.android.ugc.effectmanager.effect.callback.PanelCallback;
import com.ss.android.ugc.effectmanager.effect.callback.ParamsCallback;
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.filter.EffectFilter;
import com.ss.android.ugc.effectmanager.effect.listener.CheckChannelListener;
import com.ss.android.ugc.effectmanager.effect.listener.FetchEffectChannelListener;
import com.ss.android.ugc.effectmanager.effect.listener.FetchEffectListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;
import com.ss.android.ugc.effectmanager.knadapt.CallbackAdapters;
import com.ss.android.ugc.effectmanager.knadapt.FetchListenerAdapter;
import com.ss.android.ugc.effectmanager.link.model.host.Host;
import com.ss.ugc.effectplatform.EffectPlatform;
import com.ss.ugc.effectplatform.EffectPlatformConfig;
import com.ss.ugc.effectplatform.adapter.json.JsonHelper;
import com.ss.ugc.effectplatform.cache.EffectCache;
import com.ss.ugc.effectplatform.h.SingleEffectCallback;
import com.ss.ugc.effectplatform.model.EffectException;
import com.ss.ugc.effectplatform.util.CacheKeyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EffectManager  {
    /**
     * Null until an init succeeds; every request method uses it, so calling any of them earlier
     * throws NullPointerException.
     */
    private EffectPlatform platformManager;
    /**
     * Set only by init(EffectConfiguration); while it is null, filter returns lists unchanged.
     */
    private EffectFilter effectFilter;

    public EffectManager() {
    }

    /**
     * Always answers true; exceptions from the EffectPlatform constructor propagate to the caller,
     * and effectFilter keeps any earlier value.
     */
    public boolean init(EffectConfig config) {
        MethodCollector.i(1949);
        platformManager = new EffectPlatform(
                config.getPlatformConfig()
        );
        MethodCollector.o(1949);
        return true;
    }

    public void fetchDefaultList(String category, EffectCallback callback) {
        MethodCollector.i(1950);
        // Goes to platformManager.checkUpdate through fetchResource, with sorting position 0, no
        // effect id and no request params. fetchRecommended uses 1 with an effect id, and
        // fetchOrderedList uses 2.
        fetchResource(category, null, 0, null, callback);
        MethodCollector.o(1950);
    }

    public void fetchEffect(String effectId, ItemCallback callback) {
        MethodCollector.i(1952);
        // The effect id is passed as fetchChannel's argument. The adapter gets the platform
        // config's JSON converter to turn results into the caller's types.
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
        // Uses the WithParams variant with null params, whereas fetchEffectListAsync calls
        // fetchCategoryPage with the same other arguments.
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

    public void fetchEffectListAsync(String panel, String category, int count, int cursor, int sortingPosition, String sourceType, ListCallback callback) {
        MethodCollector.i(1957);
        platformManager.fetchCategoryPage(panel, category, count, cursor, sortingPosition, sourceType, CallbackAdapters.adapt(callback, platformManager.getEffectConfig().getJsonConverter()));
        MethodCollector.o(1957);
    }

    public void fetchEffectDefault(String panel, ParamsCallback callback) {
        MethodCollector.i(1959);
        // The same request as fetchEffectByParams, with null request params.
        fetchEffectByParams(panel, null, callback);
        MethodCollector.o(1959);
    }

    public void fetchEffectByParams(String scene, Map<String, String> requestParams, ParamsCallback callback) {
        MethodCollector.i(1960);
        platformManager.fetchEffect(scene, requestParams, CallbackAdapters.adapt(callback));
        MethodCollector.o(1960);
    }

    private void fetchResource(String panel, String effectId, int sortingPosition, Map<String, String> requestParams, EffectCallback callback) {
        MethodCollector.i(1958);
        platformManager.checkUpdate(panel, effectId, sortingPosition, requestParams, CallbackAdapters.adapt(callback));
        MethodCollector.o(1958);
    }

    /**
     * Sets the platform up from the app's configuration: the first host is the effect server, the
     * cache folder keeps lists and fetched effects. Answers false when the configuration lacks a
     * host or a usable cache folder.
     */
    public boolean init(EffectConfiguration configuration) {
        // The JSON converter wraps a FetchListenerAdapter with no listener, so this path has no
        // fetch listener.
        EffectPlatformConfig.Builder builder = new EffectPlatformConfig.Builder()
                .setAccessKey(configuration.getAccessKey())
                .setChannel(configuration.getChannel())
                .setSdkVersion(configuration.getSdkVersion())
                .setAppVersion(configuration.getAppVersion())
                .setPlatform(configuration.getPlatform())
                .setDeviceId(configuration.getDeviceId())
                .setRegion(configuration.getRegion())
                .setLanguage(configuration.getLanguage())
                .setAppId(configuration.getAppId())
                .setRetryCount(configuration.getRetryCount())
                .setContext(configuration.getContext())
                .setNetworkClient(configuration.getNetworkClient())
                .setDownloader(configuration.getDownloader())
                .setJsonConverter(new JsonHelper(new FetchListenerAdapter(null)));
        // Without a cache folder, the platform builder keeps whatever cache setting it has by
        // default.
        if (configuration.getCacheDir() != null) {
            builder.setCacheDir(configuration.getCacheDir().getAbsolutePath());
        }
        List<Host> hosts = configuration.getHosts();
        // Only the first host is used; a null list, an empty list or a null first entry leave the
        // host unset.
        if (hosts != null && !hosts.isEmpty() && hosts.get(0) != null) {
            builder.setHost(hosts.get(0).getItemName());
        }
        // Only IllegalArgumentException is turned into false, and other exceptions propagate. On
        // false, platformManager keeps its earlier value and effectFilter is not changed.
        try {
            platformManager = new EffectPlatform(builder.build());
        } catch (IllegalArgumentException e) {
            return false;
        }
        // The filter is installed only after the platform was built.
        effectFilter = configuration.getEffectFilter();
        return true;
    }

    /**
     * Fetches a panel's list from the server; with download, the effects' packages are fetched too
     * and only those fetched stay in the answer.
     */
    public void fetchEffectList(String panel, boolean download, final FetchEffectChannelListener listener) {
        // On success, the response goes through filter before the listener sees it. On error, the
        // platform exception is turned into an ExceptionResult.
        platformManager.fetchChannelAndCategories(panel, download, null, new com.ss.ugc.effectplatform.h.EffectCallback<EffectChannelResponse>() {
            @Override
            public void onSuccess(EffectChannelResponse response) {
                listener.onSuccess(filter(response));
            }

            @Override
            public void onError(EffectChannelResponse response, EffectException exception) {
                listener.onFail(CallbackAdapters.toResult(exception));
            }
        });
    }

    /**
     * Fetches a panel's list from the server, without its effects' packages.
     */
    public void fetchEffectList(String panel, FetchEffectChannelListener listener) {
        fetchEffectList(panel, false, listener);
    }

    /**
     * Answers with the panel's list as last kept, without asking the server.
     */
    public void fetchEffectListFromCache(String panel, FetchEffectChannelListener listener) {
        EffectPlatformConfig config = platformManager.getEffectConfig();
        // The cache holder may hold no cache; that case, like a missing key, ends in onFail with
        // code 10004.
        EffectCache cache = config.getCacheHolder().get();
        // The key is built from the configured channel and the panel, so a list kept under another
        // channel is not found.
        String json = cache == null ? null : cache.lookup(CacheKeyUtils.INSTANCE.buildKey(config.getChannel(), panel));
        if (json == null) {
            listener.onFail(new ExceptionResult(10004, "no cached list for panel " + panel, null));
            return;
        }
        EffectChannelResponse response;
        // A parse failure that throws a RuntimeException is reported through onFail instead of
        // escaping to the caller.
        try {
            response = config.getJsonConverter().getJsonConverter().fromJson(json, EffectChannelResponse.class);
        } catch (RuntimeException e) {
            listener.onFail(new ExceptionResult(e));
            return;
        }
        listener.onSuccess(filter(response));
    }

    /**
     * Tells whether the server's list of the panel differs from the kept one (true when none is kept).
     */
    public void checkChannelUpdate(String panel, final CheckChannelListener listener) {
        platformManager.checkUpdate(panel, null, 0, null, new com.ss.ugc.effectplatform.h.EffectCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                // Boolean.TRUE.equals turns a null answer into false.
                listener.checkChannelSuccess(Boolean.TRUE.equals(response));
            }

            @Override
            public void onError(Boolean response, EffectException exception) {
                listener.checkChannelFailed(CallbackAdapters.toResult(exception));
            }
        });
    }

    /**
     * Tells whether a category of the panel changed on the server since the kept list.
     */
    public void checkCategoryUpdate(String panel, String category, final CheckChannelListener listener) {
        // The category goes into the slot where fetchResource passes an effect id, with sorting
        // position 0.
        platformManager.checkUpdate(panel, category, 0, null, new com.ss.ugc.effectplatform.h.EffectCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                listener.checkChannelSuccess(Boolean.TRUE.equals(response));
            }

            @Override
            public void onError(Boolean response, EffectException exception) {
                listener.checkChannelFailed(CallbackAdapters.toResult(exception));
            }
        });
    }

    /**
     * Tells whether the panel (its categories) changed on the server; the panel's categories come
     * with its list, so this is the list's check.
     */
    public void checkPanelUpdate(String panel, CheckChannelListener listener) {
        checkChannelUpdate(panel, listener);
    }

    /**
     * Fetches one effect by id with its package; the listener hears the start (before the effect is
     * known), then the effect with its unzip path, or the failure.
     */
    public void fetchEffect(String effectId, final FetchEffectListener listener) {
        // onStart is called on the caller's thread before the request is sent, so it always comes
        // before onSuccess or onFail.
        listener.onStart(null);
        platformManager.fetchEffect(effectId, null, new SingleEffectCallback() {
            @Override
            public void onSuccess(Effect response) {
                listener.onSuccess(response);
            }

            @Override
            public void onError(Effect response, EffectException exception) {
                listener.onFail(response, CallbackAdapters.toResult(exception));
            }
        });
    }

    /** Leaves out of the list (and its categories) the effects the configured filter names. */
    private EffectChannelResponse filter(EffectChannelResponse response) {
        // With no filter or a null response, the same object comes back unchanged.
        if (effectFilter == null || response == null) {
            return response;
        }
        // The response is changed in place: each list is replaced by a new filtered list. For
        // example, effects [a, b, c], with the filter true for b, become [a, c].
        response.setAllCategoryEffects(kept(response.getAllCategoryEffects()));
        for (EffectCategoryResponse category : response.getCategoryResponseList()) {
            category.setTotalEffects(kept(category.getTotalEffects()));
        }
        return response;
    }

    /**
     * A null list becomes an empty one, so filtered lists are never null. An effect is dropped
     * when effectFilter.filter returns true for it.
     */
    private List<Effect> kept(List<Effect> effects) {
        List<Effect> result = new ArrayList<>();
        if (effects != null) {
            for (Effect effect : effects) {
                if (!effectFilter.filter(effect)) {
                    result.add(effect);
                }
            }
        }
        return result;
    }
}
