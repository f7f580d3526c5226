/*
 * Acts as the single entry point for effect data and forwards most calls to three collaborators:
 * creator-effect calls go to CreatorEffectFacade.INSTANCE, resource downloads go to an
 * EffectResourceFacade, and default-effect lists and listeners go to DefaultEffectManager. Each
 * load*Config method first fires the requester chain, then registers the listener, if one is
 * given, on a provider singleton and returns that provider. Label values are stored in
 * GlobalStorage under keys made from a scene name and a fixed key.
 */
package com.lemon.dataprovider;

import com.bytedance.effect.EffectDataManager;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.util.PrefManager;
import com.lemon.dataprovider.creator.CreatorEffectFacade;
import com.lemon.dataprovider.creator.EffectPanel;
import com.lemon.dataprovider.callback.PanelListener;
import com.lemon.dataprovider.effect.contract.EffectFacadeApi;
import com.lemon.dataprovider.reqeuest.AbstractRequester;
import com.lemon.dataprovider.reqeuest.DaoRequester;
import com.lemon.dataprovider.reqeuest.EffectResourceFacade;
import com.lemon.dataprovider.reqeuest.EffectResourceRequestCallback;
import com.lemon.dataprovider.reqeuest.IDefaultEffectListener;
import com.lemon.dataprovider.reqeuest.IEffectResourceFacade;
import com.lemon.dataprovider.reqeuest.IRequest;
import com.lemon.dataprovider.reqeuest.LocalRequester;
import com.lemon.dataprovider.reqeuest.NetRequester;
import com.lemon.faceu.common.utils.storage.GlobalStorage;

import java.util.List;

public class DataProvider implements EffectFacadeApi, IEffectResourceFacade {
    /**
     * Set once in the constructor to CreatorEffectFacade.INSTANCE; every EffectFacadeApi method of
     * this class forwards to it unchanged.
     */
    private EffectFacadeApi effectManager;
    private IEffectResourceFacade resourceFacade;
    private DefaultEffectManager defaultEffectManager;

    /**
     * Head of a chain of requesters; request() and every load*Config call start at this head, and
     * addRequester replaces it.
     */
    private IRequest requestChain;
    /**
     * Read once from preferences at construction and changed only by setCurScene; isLabelChanged
     * and saveLabel build their keys from it, while saveLabelValid takes its scene as a parameter.
     */
    String curScene;

    @Override
    public void requestCreatorEffect(EffectPanel panel,
                                     PanelListener listener) {
        effectManager.requestCreatorEffect(panel, listener);
    }

    @Override
    public void requestCreatorEffect(EffectPanel panel,
                                     PanelListener listener, boolean reloadRequest) {
        effectManager.requestCreatorEffect(panel, listener, reloadRequest);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when getInstance first touches this class, and it
     * creates it only once.
     */
    private static class InstanceHolder {
        public static final DataProvider INSTANCE = new DataProvider();
    }

    /**
     * Kept as a field because it is the tail of the chain, after the dao requester.
     */
    NetRequester netRequester;

    @Override
    public com.lemon.dataprovider.effect.contract.EffectProvider getEffectPanel() {
        return effectManager.getEffectPanel();
    }

    public static DataProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DataProvider() {
        effectManager = CreatorEffectFacade.INSTANCE;
        resourceFacade = new EffectResourceFacade();
        defaultEffectManager = DefaultEffectManager.getInstance();
        netRequester = new NetRequester();
        // Requests go through local, then database, then network.
        LocalRequester local = new LocalRequester();
        DaoRequester dao = new DaoRequester();
        dao.setNext(netRequester);
        local.setNext(dao);
        // With this head the chain is local -> dao -> net, and any requester added later through
        // addRequester goes in front of local.
        requestChain = local;
        // Uses the same preference key and fallback as DefaultEffectManager's constructor, but
        // each class keeps its own copy of the scene.
        curScene = PrefManager.getInstance().getString("key_filter_scene", "default");
    }

    /**
     * Only stored by setEnabled and read by isEnabled; nothing else in this class reads it.
     */
    private boolean enabled = false;

    /**
     * Example: scene "default" and key "key_default_label_valid" give
     * "default_key_default_label_valid".
     */
    private String buildKey(String scene, String key) {
        return scene + "_" + key;
    }

    /**
     * Prepends the requester, so after addRequester(r) the chain is r -> local -> dao -> net; the
     * cast throws ClassCastException if the current head is not an AbstractRequester.
     */
    public void addRequester(AbstractRequester requester) {
        requester.setNext((AbstractRequester) requestChain);
        requestChain = requester;
    }

    private EffectMarker callback;

    public void setCallback(EffectMarker callback) {
        this.callback = callback;
    }

    public void addDefaultListener(IDefaultEffectListener listener) {
        defaultEffectManager.addDataListener(listener);
    }

    /**
     * Returns false without notifying anything when EffectDataManager has no effect for the id;
     * otherwise it tells ResourceStatusManager that the effect is unlocked.
     */
    public boolean selectEffect(String effectId) {
        EffectInfo2 info = EffectDataManager.INSTANCE.getEffectById(effectId);
        if (info == null) return false;
        ResourceStatusManager.getInstance().notifyEffectUnlocked(effectId);
        return true;
    }

    /**
     * isBeautify picks one of two keys; the key matches what isLabelChanged reads only when scene
     * equals curScene.
     */
    public void saveLabelValid(String scene, long value, boolean isBeautify) {
        GlobalStorage.INSTANCE.setString(this.buildKey(scene, isBeautify ?
                "key_default_label_valid" : "key_default_filter_label_valid"), String.valueOf(value));

    }

    /**
     * The get*Config methods call load*Config with null, so they still fire the requester chain
     * but register no listener.
     */
    public StyleDataProvider getStyleConfig() {
        return loadStyleConfig(null);
    }

    public FilterEffectProvider getFilterConfig() {
        return loadFilterConfig(null);
    }

    public BeautyEffectProvider getBeautyConfig() {
        return loadBeautyConfig(null);
    }

    public FilterProviderImpl getMakeupConfig() {
        return loadMakeupConfig(null);
    }

    public BodyProviderImpl getBodyConfig() {
        return loadBodyConfig(null);
    }

    public EffectProvider getAdjustConfig() {
        return loadAdjustConfig(null);
    }

    public List<EffectInfo2> getDefaultEffectList() {
        return defaultEffectManager.getDefaultEffects();
    }

    public List<EffectInfo2> getEffectList() {
        return defaultEffectManager.getEffectList();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public StyleDataProvider loadStyleConfig(EffectListener listener) {
        // The chain is asked before the listener is added, and the provider singleton is returned
        // right after request() comes back.
        requestChain.request();
        if (listener != null) {
            StyleDataProvider.getInstance().addListener(listener);
        }
        return StyleDataProvider.getInstance();

    }

    public void removeDefaultListener(IDefaultEffectListener listener) {
        defaultEffectManager.removeDataListener(listener);
    }

    public FilterEffectProvider loadFilterConfig(EffectListener listener) {
        requestChain.request();
        if (listener != null) {
            FilterEffectProvider.getInstance().addListener(listener);
        }
        return FilterEffectProvider.getInstance();
    }

    public BeautyEffectProvider loadBeautyConfig(EffectListener listener) {
        requestChain.request();
        if (listener != null) {
            BeautyEffectProvider.getInstance().addListener(listener);
        }
        return BeautyEffectProvider.getInstance();
    }

    public void addListener(IDefaultEffectListener listener) {
        defaultEffectManager.addListener(listener);
    }

    public FilterProviderImpl loadMakeupConfig(EffectListener listener) {
        requestChain.request();
        if (listener != null) {
            FilterProviderImpl.getInstance().addListener(listener);
        }
        return FilterProviderImpl.getInstance();
    }

    public void removeListener(IDefaultEffectListener listener) {
        defaultEffectManager.removeListener(listener);
    }

    public BodyProviderImpl loadBodyConfig(EffectListener listener) {
        requestChain.request();
        if (listener != null) {
            // BodyProviderImpl is reached through its INSTANCE field, while the other providers
            // use getInstance().
            BodyProviderImpl.INSTANCE.addListener(listener);
        }
        return BodyProviderImpl.INSTANCE;
    }

    public EffectInfo2 getMaleMakeupEffectInfo() {
        // Looks up the effect whose id is the text "2000" and returns null if EffectDataManager
        // has no such effect.
        return EffectDataManager.INSTANCE.getEffectById(String.valueOf(2000L));
    }

    public boolean prepareResource(long effectId) {
        // Delegates with isSyn set to false.
        return requestResource(effectId, false);
    }

    /**
     * Backed by ResourceStatusManager; DefaultEffectManager.updateEffectList reaches it through
     * getAdjustConfig, so each of those calls also fires the requester chain.
     */
    public EffectProvider loadAdjustConfig(EffectListener listener) {
        requestChain.request();
        if (listener != null) {
            ResourceStatusManager.getInstance().addListener(listener);
        }
        return ResourceStatusManager.getInstance();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Compares the number's text with the value stored for curScene; for example, with "5" stored,
     * 5 gives false and 6 gives true.
     */
    public boolean isLabelChanged(long value, boolean isBeautify) {
        String cacheValue = GlobalStorage.INSTANCE.getString(buildKey(curScene, isBeautify ? "key_default_label_valid" :
                "key_default_filter_label_valid"), "");
        if (!String.valueOf(value).equals(cacheValue)) {
            return true;
        } else {
            return false;
        }
    }

    public void saveLabel(long value, boolean isBeautify) {
        // Writes under curScene, so a later isLabelChanged with the same value and flag returns
        // false until the scene changes.
        GlobalStorage.INSTANCE.setString(buildKey(curScene, isBeautify ? "key_default_label_valid" :
                "key_default_filter_label_valid"), String.valueOf(value));
    }

    @Override
    public void preload() {
        effectManager.preload();
    }

    public void request() {
        // Fires the chain with no listener and no provider returned.
        requestChain.request();
    }

    @Override
    public void requestResource(long effectId, EffectResourceRequestCallback callback) {
        resourceFacade.requestResource(effectId, callback);
    }

    @Override
    public boolean requestResource(long effectId, boolean isSyn) {
        // isSyn is passed through unchanged, and the facade's result is returned as it is.
        return resourceFacade.requestResource(effectId, isSyn);
    }

    /**
     * Changes only this class's scene; DefaultEffectManager keeps its own scene, which is set
     * through its own setCurScene.
     */
    public void setCurScene(String curScene) {
        this.curScene = curScene;
    }
}
