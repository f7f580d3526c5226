/*
 * Single EffectProvider facade over the beauty, filter, style, makeup and body providers and the
 * effect panel's category dispatchers. The constructor registers this object as a listener on each
 * of them. Their list updates are then relayed through notifyChanged, and their effect updates are
 * re-dispatched to this object's own listeners. Getters each delegate to one provider. Download,
 * delete and unlock notifications look the effect up in EffectDataManager and write its new state.
 * They then route it so that this object's listeners and the provider owning the effect's panel
 * both see it.
 */
package com.lemon.dataprovider;

import com.bytedance.effect.EffectDataManager;
import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectInfo2;
import com.lemon.dataprovider.download2.DataLogger;

import java.util.List;

public class ResourceStatusManager extends EffectUpdateDispatcher implements EffectProvider, EffectDownloadListener {

    private BeautyEffectProvider beautyProvider;
    private FilterEffectProvider filterProvider;
    private StyleDataProvider extraProvider;
    private FilterProviderImpl makeupProvider;
    private BodyProviderImpl bodyProvider;
    private com.lemon.dataprovider.effect.contract.EffectProvider panelGroup;

    /**
     * Holder idiom: the JVM initializes this nested class once, on the first getInstance call, so
     * INSTANCE is built lazily. Because the constructor is public, any extra instance would
     * register itself on every provider again.
     */
    private static final class InstanceHolder {
        public static final ResourceStatusManager INSTANCE = new ResourceStatusManager();
    }

    /**
     * Fetching each provider may create those singletons. Registration must follow so that every
     * list or effect change reaches onEffectListUpdate and onEffectUpdate below.
     */
    public ResourceStatusManager() {
        beautyProvider = BeautyEffectProvider.getInstance();
        filterProvider = FilterEffectProvider.getInstance();
        extraProvider = StyleDataProvider.getInstance();
        makeupProvider = FilterProviderImpl.getInstance();
        bodyProvider = BodyProviderImpl.INSTANCE;

        beautyProvider.addListener(this);
        filterProvider.addListener(this);
        extraProvider.addListener(this);
        makeupProvider.addListener(this);
        bodyProvider.addListener(this);

        panelGroup = DataProvider.getInstance().getEffectPanel();
        // Each panel category item is itself a dispatcher, so its updates reach this object the
        // same way as the named providers' updates.
        for (EffectUpdateDispatcher dispatcher : panelGroup.getCategoryItems()) {
            dispatcher.addListener(this);
        }
    }

    public static ResourceStatusManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    protected void onBeforeRequestFailure() {
        beautyProvider.handleRequestFailure();
        filterProvider.handleRequestFailure();
        makeupProvider.handleRequestFailure();
        extraProvider.handleRequestFailure();
        bodyProvider.handleRequestFailure();
    }

    @Override
    public void onRequestFailure() {
    }

    /**
     * Notifies this object's listeners first, then the owner of info's panel. Switching on a null
     * panel string throws NullPointerException. For example, "body" goes to bodyProvider, while an
     * unknown value falls to the default branch.
     */
    private void dispatchEffectByPanel(EffectInfo2 info) {
        dispatchEffectUpdate(info);

        // Panels without a dedicated provider are handled by the panel group
        switch (info.getPanel()) {
            case "default":
                extraProvider.dispatchEffectUpdate(info);
                break;
            case "filter2":
                filterProvider.dispatchEffectUpdate(info);
                break;
            case "beauty":
                beautyProvider.dispatchEffectUpdate(info);
                break;
            case "makeup":
                makeupProvider.dispatchEffectUpdate(info);
                break;
            case "body":
                bodyProvider.dispatchEffectUpdate(info);
                break;
            default:
                panelGroup.onEffectsUpdated(info);
        }
    }

    @Override
    public EffectInfo2 getEffectById(String id) {
        return EffectDataManager.INSTANCE.getEffectById(id);
    }


    /**
     * The pairings between interface getters and beautyProvider methods are fixed only here, so
     * swapping lines changes what interface callers receive.
     */
    @Override
    public EffectInfo2 getCurrentBeautyEffect() {
        return beautyProvider.getCurrentFilter();
    }

    @Override
    public EffectInfo2 getBeautyCurrentSkinEffect() {
        return beautyProvider.getRhinoplastyEffect();
    }

    @Override
    public List<EffectInfo2> getBeautyAllEffects() {
        return beautyProvider.getRhinoplastyList();
    }

    @Override
    public List<EffectInfo2> getBeautyPartEffects() {
        return beautyProvider.getEyeDetailList();
    }

    @Override
    public List<EffectInfo2> getBeautyExtraEffects() {
        return beautyProvider.getActiveEffects();
    }

    @Override
    public List<EffectInfo2> getBeautyEffectList() {
        return beautyProvider.getLocalFilterList();
    }


    @Override
    public List<EffectInfo2> getBeautyAllSkinEffects() {
        return beautyProvider.getFaceShapeList();

    }

    @Override
    public EffectInfo2 getBeautyDefaultEffect() {
        return beautyProvider.getFaceLiftEffect();
    }

    @Override
    public EffectInfo2 getBeautyLastEffect() {
        return beautyProvider.getBlushEffect();
    }

    @Override
    public EffectInfo2 getBeautyRecentEffect() {
        return beautyProvider.getEyebrowEffect();
    }

    @Override
    public EffectInfo2 getBeautyOriginEffect() {
        return beautyProvider.getEyelashEffect();
    }

    @Override
    public EffectInfo2 getBeautyDefaultSkinEffect() {
        return beautyProvider.getEyeshadowEffect();
    }

    @Override
    public EffectInfo2 getBeautyNoneEffect() {
        return beautyProvider.getClearEffect();
    }

    @Override
    public EffectInfo2 getBeautyFirstEffect() {
        return beautyProvider.getSmallHeadEffect();
    }

    @Override
    public EffectInfo2 getBeautySelectedEffect() {
        return beautyProvider.getJawEffect();
    }

    @Override
    public List<EffectInfo2> getSkinColorList() {
        return beautyProvider.getSkinColorList();
    }

    @Override
    public List<EffectInfo2> getFilterList() {
        return filterProvider.getFilterList();
    }

    /**
     * Makeup getters are served by bodyProvider, and the sticker getters below by makeupProvider.
     */
    @Override
    public EffectInfo2 getMakeupEffect() {
        return bodyProvider.getCurrentBody();
    }

    @Override
    public List<EffectInfo2> getMakeupEffectList() {
        return bodyProvider.getBodyEffects();
    }

    @Override
    public List<EffectInfo2> getStickerList() {
        return makeupProvider.getStickerList();
    }

    @Override
    public List<EffectInfo2> getStickerFavorites() {
        return makeupProvider.getStickerFavorites();
    }

    @Override
    public List<EffectInfo2> getStickerRecent() {
        return makeupProvider.getStickerRecent();
    }

    @Override
    public List<EffectInfo2> getStickerHot() {
        return makeupProvider.getStickerHot();
    }

    @Override
    public List<EffectInfo2> getStickerNew() {
        return makeupProvider.getStickerNew();
    }

    @Override
    public List<EffectInfo2> getStickerAll() {
        return makeupProvider.getStickerAll();
    }


    @Override
    public String getCategoryName(int categoryId) {
        return makeupProvider.getCategoryName(categoryId);
    }

    @Override
    public List<EffectInfo2> getExtraEffects() {
        return extraProvider.getExtraEffects();
    }

    /**
     * FilterEffectSource and ExtraEffectSource both declare this; here it resolves to
     * extraProvider, while getCategoryList comes from filterProvider.
     */
    @Override
    public long getCategoryIdForScene() {
        return extraProvider.getCategoryIdForScene();
    }

    @Override
    public boolean isExtraEnabled() {
        return extraProvider.isExtraEnabled();
    }

    @Override
    public List<EffectCategory> getExtraCategories() {
        return extraProvider.getExtraCategories();
    }

    @Override
    public List<EffectCategory> getCategoryList() {
        return filterProvider.getCategoryList();
    }

    /**
     * Resets the effect to status 0, an empty unzip path and version -1, then dispatches before
     * logging. Returns false, with only a log, when no effect matched the path.
     */
    private boolean notifyZipDeleted(EffectInfo2 info, String localPath) {
        if (info != null) {
            info.updateDownloadStatus(0, true);
            info.updateUnzipPath("", true);
            info.updateVersion(-1, true);
            dispatchEffectByPanel(info);
            DataLogger.info("EffectProviderImpl", "notifyZipDelete, delete info: effectId: " + info.getEffectId() + ", originId: " + info.getItemId());
            return true;
        } else {
            DataLogger.info("EffectProviderImpl", "notifyZipDelete, info is null, path: " + localPath);
            return false;
        }
    }

    public void refreshEffect(EffectInfo2 effectInfo) {
        if (effectInfo != null) {
            dispatchEffectByPanel(effectInfo);
        }
    }

    public boolean deleteEffect(String localPath) {
        // Lookup is by local path rather than id; the same path is logged when nothing matches.
        EffectInfo2 info = EffectDataManager.INSTANCE.getEffectByPath(localPath);
        return notifyZipDeleted(info, localPath);
    }

    /**
     * The four notify methods share one pattern: look up by id, log and stop if absent, write a
     * status, dispatch by panel. They write 1 here, 2 on failure, 3 on success and 0 when ready.
     */
    public void notifyEffectDownloadStarted(String resourceId) {
        EffectInfo2 effect = EffectDataManager.INSTANCE.getEffectById(resourceId);
        if (effect == null) {
            DataLogger.info(" notifyDownloadSuccess effectInfo get failure, resourceId : " + resourceId);
            return;
        }
        effect.updateDownloadStatus(1, true);
        dispatchEffectByPanel(effect);
    }

    public void notifyEffectDownloadFailed(String resourceId) {
        EffectInfo2 effect = EffectDataManager.INSTANCE.getEffectById(resourceId);
        if (effect == null) {
            DataLogger.info(" notifyDownloadSuccess effectInfo get failure, resourceId : " + resourceId);
            return;
        }
        effect.updateDownloadStatus(2, true);
        dispatchEffectByPanel(effect);
    }

    public void notifyEffectDownloaded(String resourceId, String localPath) {
        EffectInfo2 effect = EffectDataManager.INSTANCE.getEffectById(resourceId);
        if (effect == null) {
            DataLogger.info(" notifyDownloadSuccess effectInfo get failure, resourceId : " + resourceId);
            return;
        }
        effect.updateDownloadStatus(3, true);
        // Path and status 3 are both set before the single dispatch, so listeners never see the
        // status without the path.
        effect.updateUnzipPath(localPath, true);
        dispatchEffectByPanel(effect);
    }

    public void notifyResourceReady(long resourceId) {
        // The long id becomes the string key, e.g. 42L becomes "42".
        EffectInfo2 effect = EffectDataManager.INSTANCE.getEffectById(String.valueOf(resourceId));
        if (effect == null) {
            DataLogger.info(" notifyDownloadSuccess effectInfo get failure, resourceId : " + resourceId);
            return;
        }
        effect.updateDownloadStatus(0, true);
        dispatchEffectByPanel(effect);
    }

    /**
     * Unlocks only when lock info exists and its type is not 2, copying the lock's parameter
     * string into the tag extra. A type-2 lock stays locked, yet listeners are still notified.
     */
    void notifyEffectUnlocked(String resourceId) {
        EffectInfo2 effect = EffectDataManager.INSTANCE.getEffectById(resourceId);
        if (effect == null) {
            DataLogger.info(" notifyEffectUnlock, resourceId : " + resourceId);
            return;
        }
        if (effect.getLockInfo() != null && effect.getLockInfo().getType() != 2) {
            effect.getLockInfo().updateLocked(false);
            effect.updateTagExtra(effect.getLockInfo().getParamStr(), true);
        }
        dispatchEffectUpdate(effect);
        // Unlike dispatchEffectByPanel, only "default" and "filter2" get a provider dispatch;
        // other panels reach only this object's listeners.
        switch (effect.getPanel()) {
            case "default":
                extraProvider.dispatchEffectUpdate(effect);
                break;
            case "filter2":
                filterProvider.dispatchEffectUpdate(effect);
                break;
            default:
        }
    }

    @Override
    public void onEffectListUpdate(int type) {
        // Relays any registered provider's list update, such as FilterEffectProvider's type 5, to
        // this object's listeners.
        notifyChanged(type);
    }

    @Override
    public void onEffectUpdate(EffectInfo2 info) {
        if (info == null) {
            DataLogger.info(" notifyDownloadSuccess effectInfo get failure, effectInfo : " + info);
            return;
        }
        dispatchEffectUpdate(info);
    }

    @Override
    public void onDownloadProgress(int progress, long size, long totalSize) {
        // Uses the same three-argument dispatchListUpdate that FilterEffectProvider calls with
        // type 5, so progress arrives where a list type does there.
        dispatchListUpdate(progress, size, totalSize);
    }
}
