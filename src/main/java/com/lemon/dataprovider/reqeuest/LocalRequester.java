/*
 * Builds the app's built-in effect set from LocalConfig entries with no network call, and hands
 * each effect to the style, beauty and default-snapshot consumers. Every entry goes through the
 * four-argument getEffectInfo. That method compares the entry with whatever EffectDataManager
 * already holds, returns the reused or rebuilt EffectInfo2, and adds newly built effects to one
 * shared load list. requestReal caches each result, then records "default" and "origin" snapshots
 * by looking each collected id up again in the cache. Last, it starts a FilterLoaderLocalData job
 * for each queued effect and sets the flag that makes needRequest return false.
 */
package com.lemon.dataprovider.reqeuest;

import android.text.TextUtils;

import com.bytedance.effect.EffectDataManager;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.dataprovider.BeautyEffectProvider;
import com.lemon.dataprovider.DefaultEffectManager;
import com.lemon.dataprovider.ResourceStatusManager;
import com.lemon.dataprovider.StyleDataProvider;
import com.lemon.faceu.common.core.FuCore;
import com.lm.components.log.Logger;
import com.bytedance.services.apm.api.ApmHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocalRequester extends AbstractRequester {
    /**
     * Set only at the end of requestReal, after every entry has been resolved and load has
     * started, so needRequest returns true until the first local load has run.
     */
    private boolean hasRequest;

    /**
     * Makes a new ArrayList that holds the same EffectInfo2 references, not copies of the objects.
     * requestReal clears its reused looks list right after handing this copy to StyleDataProvider,
     * so passing looks itself would hand over a list that is emptied straight away.
     */
    private List<EffectInfo2> copyList(List<EffectInfo2> effectInfo2List) {
        MethodCollector.i(76247);
        List<EffectInfo2> copy = new ArrayList<>(effectInfo2List.size());
        for (EffectInfo2 effectInfo : effectInfo2List) {
            copy.add(effectInfo);
        }
        Logger.d("LocalRequester", " copyList -- effectInfoList1 : " + copy);
        MethodCollector.o(76247);
        return copy;
    }

    /**
     * Builds a fresh EffectInfo2 from raw fields and passes it to EffectDataManager.cacheEffect
     * before returning. The last two arguments are not constructor parameters and are applied
     * through setIconFullId and setMediaIndex.
     */
    private EffectInfo2 getEffectInfo(String resourceId, String zipPath, String displayName, int detailType, String md5, int iconId, int iconSelId, String panelName, int applyMode, int fullIconId, int mediaIndex) {
        MethodCollector.i(76246);
        EffectInfo2 effectInfo = new EffectInfo2(resourceId, zipPath, displayName, detailType, iconId, iconSelId, md5, panelName, applyMode);
        effectInfo.setIconFullId(fullIconId);
        effectInfo.setMediaIndex(mediaIndex);
        EffectDataManager.INSTANCE.cacheEffect(effectInfo);
        MethodCollector.o(76246);
        return effectInfo;
    }

    /**
     * Returns oldInfo unchanged when it exists and has a non-empty zip path, and nothing is
     * queued. Otherwise it rebuilds the effect: either entirely from config, or from a mix of the
     * cached and config values when the md5 still matches. It queues the result on list unless its
     * download status is 3. The caller passes the result of queryEffectInfo as oldInfo, so null
     * means no cached effect for that id.
     */
    private EffectInfo2 getEffectInfo(List<EffectInfo2> list, LocalConfig.LocalInfo info, EffectInfo2 oldInfo, String panelName) {
        MethodCollector.i(76242);
        EffectInfo2 effectInfo = oldInfo;
        if (oldInfo == null || TextUtils.isEmpty(oldInfo.getZipPath())) {
            // The null test comes first, so getMd5 is only called on an existing object. A missing
            // effect and an md5 mismatch both fall into the build-from-config branch.
            if (oldInfo == null || !oldInfo.getMd5().equals(info.getMd5())) {
                // Everything comes from the config entry. The display name goes through getString,
                // so a resId of 0 gives an empty name. The config's icon-full id and icon-full-sel
                // id land in fullIconId and mediaIndex.
                effectInfo = getEffectInfo(
                        String.valueOf(info.getResourceId()),
                        info.getZipName(),
                        getString(info.getResId()),
                        info.getDetailType(),
                        info.getMd5(),
                        info.getIconId(),
                        info.getIconSelId(),
                        panelName,
                        info.getApplyMode(),
                        info.getIconFullId(),
                        info.getIconFulSelId());
                effectInfo.updateRemarkName(info.getRemarkName(), true);
            } else {
                // The md5 matches, so identity fields come from the cached copy: effect id,
                // display name, detail type, md5, full icon id and media index. Zip name, icons
                // and apply mode are refreshed from config.
                effectInfo = getEffectInfo(
                        oldInfo.getEffectId(),
                        info.getZipName(),
                        oldInfo.getDisplayName(),
                        oldInfo.getDetailType(),
                        oldInfo.getMd5(),
                        info.getIconId(),
                        info.getIconSelId(),
                        panelName,
                        info.getApplyMode(),
                        oldInfo.getIconFullId(),
                        oldInfo.getMediaIndex());
                effectInfo.updateRemarkName(info.getRemarkName(), true);
                // Carries the cached unzip path and download status into the new object, so a
                // resource already unpacked keeps that state after being rebuilt.
                effectInfo.updateUnzipPath(oldInfo.getUnzipPath(), true);
                effectInfo.updateDownloadStatus(oldInfo.getDownloadStatus(), true);
            }
            // Runs after either branch. For detail type 62 it overwrites the full icon id and
            // media index with the config values, even those just copied from the cached object in
            // the md5-match branch.
            if (info.getDetailType() == 62) {
                effectInfo.setIconFullId(info.getIconFullId());
                effectInfo.setMediaIndex(info.getIconFulSelId());
            }
            // Example: in the md5-match branch an effect whose cached status is 3 keeps status 3
            // and is returned but not queued, so load never starts it. Every other rebuilt effect
            // is added to the list that requestReal later passes to load.
            if (effectInfo.getDownloadStatus() != 3) {
                list.add(effectInfo);
            }
        }
        MethodCollector.o(76242);
        return effectInfo;
    }

    /**
     * A resId of 0 returns an empty string without touching the context. Any other value is looked
     * up through the FuCore context.
     */
    private String getString(int res) {
        MethodCollector.i(76243);
        if (res == 0) {
            MethodCollector.o(76243);
            return "";
        }
        String text = FuCore.getInstance().getContext().getString(res);
        MethodCollector.o(76243);
        return text;
    }

    /**
     * Starts one FilterLoaderLocalData job per queued effect. The results come back through
     * onFinish, which passes status updates on to ResourceStatusManager.
     */
    private void load(List<EffectInfo2> effectInfo2List) {
        MethodCollector.i(76244);
        for (EffectInfo2 effectInfo : effectInfo2List) {
            new FilterLoaderLocalData().start(effectInfo, new FilterLoaderLocalData.IFilterLoaderResult() {
                @Override
                public void onFinish(EffectInfo2 effect, boolean copyRes, boolean cancel) {
                    MethodCollector.i(76240);
                    // A canceled run and the effect with id 1000 notify nothing. Any other
                    // finished run reports downloaded with its unzip path; when copyRes is false
                    // it then also reports failed, so a failed copy sends both notifications in
                    // that order. The effect id must parse as a long, or parseLong throws inside
                    // the callback.
                    if (Long.parseLong(effect.getEffectId()) != 1000L && !cancel) {
                        ResourceStatusManager.getInstance().notifyEffectDownloaded(effect.getEffectId(), effect.getUnzipPath());
                        if (!copyRes) {
                            ResourceStatusManager.getInstance().notifyEffectDownloadFailed(effect.getEffectId());
                        }
                    }
                    MethodCollector.o(76240);
                }
            });
        }
        MethodCollector.o(76244);
    }

    /**
     * The lookup is by id only. The result may be null, and getEffectInfo treats null as "build
     * from config".
     */
    private EffectInfo2 queryEffectInfo(String effectId, String panelName) {
        MethodCollector.i(76245);
        EffectInfo2 effectInfo2 = EffectDataManager.INSTANCE.getEffectById(effectId);
        MethodCollector.o(76245);
        return effectInfo2;
    }

    @Override
    protected boolean needRequest() {
        return !hasRequest;
    }

    /**
     * Every entry follows the same sequence: look it up in the cache, resolve it through
     * getEffectInfo, hand it to a consumer, cache it. The snapshot step further down depends on
     * all the default and origin entries having been cached before it runs.
     */
    @Override
    public void requestReal() {
        MethodCollector.i(76241);
        Logger.i("LocalRequester", " requestReal ");
        List<String> defaultList = new ArrayList<>();
        List<String> originList = new ArrayList<>();
        final List<EffectInfo2> loadList = new ArrayList<>();
        List<EffectInfo2> panelEffectsList = new ArrayList<>();
        List<LocalConfig.LocalInfo> style = LocalConfig.getStyleLocalInfoList();
        List<EffectInfo2> looks = new ArrayList<>();
        EffectInfo2 noXXInfo = LocalStyleNoneEffectInfo.INSTANCE.getInstance();
        // The "none" style effect is cached up front but not added to any list passed to a
        // provider here.
        EffectDataManager.INSTANCE.cacheEffect(noXXInfo);

        // Style entries go to sticker effects and origin-style entries go to shot effects, both
        // under the "default" panel. looks is reused for both, which is why each is handed over
        // through copyList.
        for (LocalConfig.LocalInfo localInfo : style) {
            EffectInfo2 effectInfo = getEffectInfo(loadList, localInfo, queryEffectInfo(
                    localInfo.getResourceId(), "default"), "default");
            looks.add(effectInfo);
            EffectDataManager.INSTANCE.cacheEffect(effectInfo);
        }
        if (!looks.isEmpty()) {
            StyleDataProvider.getInstance().setStickerEffects(copyList(looks), -1);
        }

        looks.clear();
        List<LocalConfig.LocalInfo> originStyle = LocalConfig.getOriginStyleLocalInfoList();

        for (LocalConfig.LocalInfo localInfo : originStyle) {
            EffectInfo2 effectInfo = getEffectInfo(loadList, localInfo, queryEffectInfo(
                    localInfo.getResourceId(), "default"), "default");
            looks.add(effectInfo);
            EffectDataManager.INSTANCE.cacheEffect(effectInfo);
        }
        if (!looks.isEmpty()) {
            StyleDataProvider.getInstance().setShotEffects(copyList(looks), -1);
        }
        looks.clear();

        List<LocalConfig.LocalInfo> filterList = LocalConfig.getFilterLocalInfoList();
        List<EffectInfo2> filters = new ArrayList<>();
        // Filter and origin-filter entries are resolved and cached under "filter2". Their config
        // resource ids are collected into defaultList and originList respectively for the
        // snapshots.
        for (LocalConfig.LocalInfo localInfo : filterList) {
            EffectInfo2 effectInfo = getEffectInfo(loadList, localInfo, queryEffectInfo(
                    localInfo.getResourceId(), "filter2"), "filter2");
            filters.add(effectInfo);
            EffectDataManager.INSTANCE.cacheEffect(effectInfo);
            defaultList.add(String.valueOf(localInfo.getResourceId()));
        }

        List<LocalConfig.LocalInfo> originFilterLocalInfo = LocalConfig.getOriginFilterLocalInfoList();
        List<EffectInfo2> originFilterList = new ArrayList<>();
        for (LocalConfig.LocalInfo localInfo : originFilterLocalInfo) {
            EffectInfo2 effectInfo = getEffectInfo(loadList, localInfo, queryEffectInfo(
                    localInfo.getResourceId(), "filter2"), "filter2");
            originFilterList.add(effectInfo);
            EffectDataManager.INSTANCE.cacheEffect(effectInfo);
            originList.add(String.valueOf(localInfo.getResourceId()));
        }

        // The beauty entries below feed the snapshot lists differently: skin goes to default only;
        // origin skin to origin only; grain, color correction, face, improve-looks and
        // lying-silkworm to both; head top, skin colors, rhinoplasty and male makeup to neither.
        LocalConfig.LocalInfo pifuInfo = LocalConfig.getSkinLocalInfo();
        EffectInfo2 pifu = getEffectInfo(loadList, pifuInfo, queryEffectInfo(
                pifuInfo.getResourceId(), "beauty"), "beauty");
        BeautyEffectProvider.getInstance().setCurrentFilter(pifu, -1L);
        // Each id is recorded after the entry is resolved, so it is the effect id actually held in
        // EffectDataManager. That id is either the config resource id or the cached copy's id
        // found under that same resource id.
        defaultList.add(pifu.getEffectId());
        EffectDataManager.INSTANCE.cacheEffect(pifu);

        LocalConfig.LocalInfo originpifu = LocalConfig.getOriginSkinLocalInfo();
        EffectInfo2 originPifu = getEffectInfo(loadList, originpifu,
                queryEffectInfo(originpifu.getResourceId(), "beauty"), "beauty");
        BeautyEffectProvider.getInstance().setSceneFilter(originPifu, -1L);
        originList.add(originPifu.getEffectId());
        EffectDataManager.INSTANCE.cacheEffect(originPifu);

        LocalConfig.LocalInfo eyelash = LocalConfig.getGrainLocalInfo();
        EffectInfo2 eyelashEffectInfo = getEffectInfo(loadList, eyelash,
                queryEffectInfo(eyelash.getResourceId(), "beauty"), "beauty");
        BeautyEffectProvider.getInstance().setEyelashEffect(eyelashEffectInfo, -1L);
        defaultList.add(eyelashEffectInfo.getEffectId());
        originList.add(eyelashEffectInfo.getEffectId());
        EffectDataManager.INSTANCE.cacheEffect(eyelashEffectInfo);

        LocalConfig.LocalInfo eyeshadow = LocalConfig.getColorCorrectionInfo();
        EffectInfo2 eyeshadowEffectInfo = getEffectInfo(loadList, eyeshadow,
                queryEffectInfo(eyeshadow.getResourceId(), "beauty"), "beauty");
        BeautyEffectProvider.getInstance().setEyeshadowEffect(eyeshadowEffectInfo, -1L);
        defaultList.add(eyeshadowEffectInfo.getEffectId());
        originList.add(eyeshadowEffectInfo.getEffectId());
        EffectDataManager.INSTANCE.cacheEffect(eyeshadowEffectInfo);

        LocalConfig.LocalInfo jaw = LocalConfig.getHeadTopInfo();
        EffectInfo2 jawEffectInfo = getEffectInfo(loadList, jaw,
                queryEffectInfo(jaw.getResourceId(), "beauty"), "beauty");
        BeautyEffectProvider.getInstance().applyJaw(jawEffectInfo);
        EffectDataManager.INSTANCE.cacheEffect(jawEffectInfo);

        LocalConfig.LocalInfo face = LocalConfig.getFaceLocalInfo();
        final EffectInfo2 finalEffectInfo = getEffectInfo(loadList, face,
                queryEffectInfo(face.getResourceId(), "beauty"), "beauty");
        EffectDataManager.INSTANCE.cacheEffect(finalEffectInfo);
        defaultList.add(finalEffectInfo.getEffectId());
        originList.add(finalEffectInfo.getEffectId());
        // The anonymous ArrayList subclass with an instance initializer makes a one-element list
        // holding finalEffectInfo. The same pattern builds the active-effects list further down.
        BeautyEffectProvider.getInstance().setFaceShapeList(new ArrayList<EffectInfo2>() {
            {
                MethodCollector.i(76238);
                this.add(finalEffectInfo);
                MethodCollector.o(76238);
            }
        });

        List<LocalConfig.LocalInfo> skinColors = LocalConfig.getSkinColorList();
        List<EffectInfo2> skinColorList = new ArrayList<>();
        for (LocalConfig.LocalInfo localInfo : skinColors) {
            EffectInfo2 effectInfo = getEffectInfo(loadList, localInfo, queryEffectInfo(
                    localInfo.getResourceId(), "beauty"), "beauty");
            EffectDataManager.INSTANCE.cacheEffect(effectInfo);
            skinColorList.add(effectInfo);
        }
        BeautyEffectProvider.getInstance().setSkinColorList(skinColorList);

        LocalConfig.LocalInfo face_lift = LocalConfig.getImproveLooksLocalInfo();
        EffectInfo2 face_lift_info = getEffectInfo(loadList, face_lift,
                queryEffectInfo(face_lift.getResourceId(), "beauty"), "beauty");
        defaultList.add(face_lift_info.getEffectId());
        originList.add(face_lift_info.getEffectId());

        BeautyEffectProvider.getInstance().setFaceLiftEffect(face_lift_info, -1L);
        EffectDataManager.INSTANCE.cacheEffect(face_lift_info);

        LocalConfig.LocalInfo nose = LocalConfig.getRhinoplastyLocalInfoLocalInfo();
        EffectInfo2 noseEffectInfo = getEffectInfo(loadList, nose,
                queryEffectInfo(nose.getResourceId(), "beauty"), "beauty");
        BeautyEffectProvider.getInstance().applyRhinoplasty(noseEffectInfo);
        EffectDataManager.INSTANCE.cacheEffect(noseEffectInfo);

        LocalConfig.LocalInfo eye = LocalConfig.getLyingSilkwormLocalInfo();
        final EffectInfo2 LyingSilkwormEffectInfo = getEffectInfo(loadList, eye,
                queryEffectInfo(eye.getResourceId(), "beauty"), "beauty");
        EffectDataManager.INSTANCE.cacheEffect(LyingSilkwormEffectInfo);
        defaultList.add(LyingSilkwormEffectInfo.getEffectId());
        originList.add(LyingSilkwormEffectInfo.getEffectId());
        BeautyEffectProvider.getInstance().setActiveEffects(
                new ArrayList<EffectInfo2>() {
                    {
                        MethodCollector.i(76239);
                        this.add(LyingSilkwormEffectInfo);
                        MethodCollector.o(76239);
                    }
                }
        );

        // The male makeup entry is resolved under the "makeup" panel and only cached. It is not
        // passed to a provider or added to either snapshot list.
        LocalConfig.LocalInfo maleMakeup = LocalConfig.getMaleMakeupLocalInfo();
        EffectInfo2 maleMakeUpInfo = getEffectInfo(loadList, maleMakeup,
                queryEffectInfo(maleMakeup.getResourceId(), "makeup"), "makeup");
        EffectDataManager.INSTANCE.cacheEffect(maleMakeUpInfo);

        // Resolves every collected id again through EffectDataManager. An id that does not resolve
        // is left out of the snapshot and reported through ApmHelper.ensureNotReachHere, with
        // every cache key and remark name and whether the map contains the id. Example: with six
        // ids and one unresolved, the "default" snapshot holds five effects.
        if (!defaultList.isEmpty()) {
            List<EffectInfo2> panelInfoList = new ArrayList<>();
            for (String defaultEffectId : defaultList) {
                EffectInfo2 effectInfo = EffectDataManager.INSTANCE.getEffectById(String.valueOf(defaultEffectId));
                if (effectInfo == null) {
                    Map<String, EffectInfo2> effectInfoMap = EffectDataManager.INSTANCE.getEffectInfoMap();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String key : effectInfoMap.keySet()) {
                        EffectInfo2 valueInfo = effectInfoMap.get(key);
                        stringBuilder.append("key = ").append(key)
                                .append(" remarkName = ").append(valueInfo != null ? valueInfo.getRemarkName() : " is null ")
                                .append(",");
                    }
                    boolean result = effectInfoMap.containsKey(defaultEffectId);
                    ApmHelper.ensureNotReachHere(new Throwable("effectInfo is null, resource id is :" + defaultEffectId + " isContains " + result + " map info : " + stringBuilder.toString()));

                } else {
                    panelInfoList.add(effectInfo);
                }
            }

            DefaultEffectManager.getInstance().setSnapshot("default", panelInfoList);
        }
        // The same resolve-or-report pass as for the default list, stored as the "origin"
        // snapshot.
        if (!originList.isEmpty()) {
            List<EffectInfo2> panelOriginInfoList = new ArrayList<>();
            for (String originEffectId : originList) {
                EffectInfo2 effectInfo = EffectDataManager.INSTANCE.getEffectById(String.valueOf(originEffectId));
                if (effectInfo == null) {
                    Map<String, EffectInfo2> effectInfoMap = EffectDataManager.INSTANCE.getEffectInfoMap();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (String key : effectInfoMap.keySet()) {
                        EffectInfo2 valueInfo = effectInfoMap.get(key);
                        stringBuilder.append("key = ").append(key)
                                .append(" remarkName = ").append(valueInfo != null ? valueInfo.getRemarkName() : " is null ")
                                .append(",");
                    }
                    boolean result = effectInfoMap.containsKey(originEffectId);
                    ApmHelper.ensureNotReachHere(new Throwable("effectInfo is null, resource id is :" + originEffectId + " isContains " + result + " map info : " + stringBuilder.toString()));
                } else {
                    panelOriginInfoList.add(effectInfo);
                }
            }
            DefaultEffectManager.getInstance().setSnapshot("origin", panelOriginInfoList);
        }

        // The smart-beauty entry is resolved with an empty panel name after both snapshots are
        // taken, so it is never part of either snapshot, though it can still be queued for load.
        LocalConfig.LocalInfo body = LocalConfig.getSmartBeautyLocalInfo();
        EffectInfo2 bodyEffectInfo = getEffectInfo(loadList, body,
                queryEffectInfo(body.getResourceId(), ""), "");
        EffectDataManager.INSTANCE.cacheEffect(bodyEffectInfo);

        // load runs only after every entry has been resolved, so loadList is complete. hasRequest
        // is set before endRequesting, so needRequest already returns false when the request is
        // marked ended.
        load(loadList);
        hasRequest = true;
        endRequesting();
        MethodCollector.o(76241);
    }
}
