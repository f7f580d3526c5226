/*
 * Gives one process-wide handle on the AlgorithmManager model support. initialize must run before
 * getInstance, which otherwise throws. The handle forwards cache clearing, readiness checks,
 * effect fetches and preparation to AlgorithmManager's own instance. The resource finder is built
 * on first request and then reused. Each method body sits between a MethodCollector.i and
 * MethodCollector.o call with the same number.
 */
package com.ss.android.ugc.effectmanager;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.knadapt.CallbackAdapters;
import com.ss.android.ugc.effectmanager.knadapt.KNResourceFinder;
import com.ss.android.ugc.effectmanager.model.ModelInfo;
import com.ss.ugc.effectplatform.algorithm.AlgorithmManager;

import java.util.List;
import java.util.Map;

public final class DownloadableModelSupport {

    /**
     * Set by initialize from the builder it is given; each initialize call stores it on a new
     * instance.
     */
    private DownloadableModelConfig config;
    /**
     * Null until the first getResourceFinder call, then kept for later calls on this instance.
     */
    private KNResourceFinder resourceFinder;
    /**
     * Null until initialize; each initialize call replaces it with a new object, so a finder
     * cached on the old one is dropped.
     */
    private static DownloadableModelSupport instance;

    /**
     * Package-visible and static, so it is shared by every instance; the static block gives it a
     * DefaultListener before any other use.
     */
    static Listener listener;

    static {
        MethodCollector.i(1914);
        listener = new Listener.DefaultListener();
        MethodCollector.o(1914);
    }

    private DownloadableModelSupport() {
    }

    /**
     * AlgorithmManager.init runs before the instance is created, so if it throws, the previous
     * instance stays in place. builder must not be null, because getAlgorithmConfig is called on
     * it first.
     */
    public static void initialize(DownloadableModelConfig builder) {
        MethodCollector.i(1905);
        AlgorithmManager.init(builder.getAlgorithmConfig());
        instance = new DownloadableModelSupport();
        instance.config = builder;
        MethodCollector.o(1905);
    }

    /**
     * MethodCollector.o is called before the throw, so each i call still gets its matching o call
     * on the failing path.
     */
    public static DownloadableModelSupport getInstance() {
        MethodCollector.i(1907);
        if (instance == null) {
            IllegalStateException exception = new IllegalStateException("downloadableModelSupport not initialize");
            MethodCollector.o(1907);
            throw exception;
        }
        MethodCollector.o(1907);
        return instance;
    }

    public interface Config2 extends BaseConfig {
    }

    public void clearCache() {
        MethodCollector.i(1908);
        AlgorithmManager.clearCache(0);
        MethodCollector.o(1908);
    }

    /**
     * Answers from AlgorithmManager's state, not from the instance field, so it can be true even
     * though getInstance would throw.
     */
    public static boolean isInitialized() {
        MethodCollector.i(1906);
        boolean initialized = AlgorithmManager.isInitialized();
        MethodCollector.o(1906);
        return initialized;
    }

    public DownloadableModelSupportResourceFinder getResourceFinder() {
        MethodCollector.i(1909);
        DownloadableModelSupportResourceFinder finder = obtainResourceFinder();
        MethodCollector.o(1909);
        return finder;
    }

    private DownloadableModelSupportResourceFinder obtainResourceFinder() {
        MethodCollector.i(1910);
        DownloadableModelSupportResourceFinder finder = lazyResourceFinder();
        MethodCollector.o(1910);
        return finder;
    }

    /**
     * The first call wraps AlgorithmManager's native finder in a KNResourceFinder. Later calls
     * return that same object, which works only because KNResourceFinder is a
     * DownloadableModelSupportResourceFinder.
     */
    private DownloadableModelSupportResourceFinder lazyResourceFinder() {
        MethodCollector.i(1911);
        if (resourceFinder == null) {
            resourceFinder = new KNResourceFinder(AlgorithmManager.getInstance().getNativeFinder());
        }
        KNResourceFinder finder = resourceFinder;
        MethodCollector.o(1911);
        return finder;
    }

    /**
     * Readiness is decided by AlgorithmManager from the effect alone.
     */
    public boolean isEffectReady(EffectManager manager, Effect e) {
        MethodCollector.i(1912);
        boolean ready = AlgorithmManager.getInstance().isEffectReady(e);
        MethodCollector.o(1912);
        return ready;
    }

    public void fetchEffects(String[] effectIds, Map<String, List<String>> extra, FetchCallback callback) {
        MethodCollector.i(1913);
        // The caller's FetchCallback is turned by CallbackAdapters.adapt into the callback type
        // that AlgorithmManager takes.
        AlgorithmManager.getInstance().fetchEffects(effectIds, extra, CallbackAdapters.adapt(callback));
        MethodCollector.o(1913);
    }

    /**
     * Makes the model manager ready to find and keep models (its model folder).
     */
    public void prepare() {
        AlgorithmManager.getInstance().prepare();
    }

    /**
     * Hears about the models effects need: each download's start, end or failure, a model no
     * one has, and the model list being fetched.
     */
    public interface EventListener {
        void onModelDownloadStart(Effect effect, ModelInfo info);

        void onModelDownloadSuccess(Effect effect, ModelInfo info, long cost);

        void onModelDownloadFailed(Effect effect, ModelInfo info, Exception e);

        void onModelNotFound(Effect effect, Exception e);

        void onModelListFetched(boolean success, String message, long cost, String extra);
    }
}
