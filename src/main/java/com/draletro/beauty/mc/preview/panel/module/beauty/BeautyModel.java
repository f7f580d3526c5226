/*
 * Builds the item lists for a beauty panel's three pages from three effect providers and hands
 * them to a Callback as PageResult objects. loadData routes each request to requestBeauty,
 * requestBody or requestMakeup. Each of these registers one EffectListener on its provider and
 * sends an initial result at once, and the listener later sends rebuilt or single-section lists as
 * the provider reports changes. Section titles are either provider effects relabelled in place or
 * entries from getLocalEffect, whose effectCache keeps one shared instance per id across all
 * builds.
 */
package com.draletro.beauty.mc.preview.panel.module.beauty;

import android.util.LongSparseArray;
import android.util.SparseArray;

import com.bytedance.effect.data.EffectInfo2;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.BeautyEffectProvider;
import com.lemon.dataprovider.BodyProviderImpl;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.EffectListener;
import com.lemon.dataprovider.StickerEffectSource;
import com.lemon.faceu.common.core.FuCore;
import com.draletro.beauty.mc.preview.panel.module.RhinoplastyHelper;
import com.draletro.beauty.mc.preview.panel.module.base.DataProvider.Callback;
import com.draletro.beauty.mc.preview.panel.module.base.DataProvider.PageResult;
import com.draletro.beauty.mc.preview.panel.module.base.PanelTimeLogger;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.draletro.beauty.settings.ttsettings.module.YunfuSwitchSettingsEntity;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * This class feeds the beauty panel with three lists tagged by dataType: 1 for beauty, 2 for
 * makeup and 11 for body. Each request sends an initial result and then, until the next request of
 * its type or release, keeps a listener that sends partial or full lists as the providers update.
 * errorCode 1024 marks a list with nothing to show.
 */
public class BeautyModel extends com.draletro.beauty.mc.preview.panel.module.base.DataProvider<BeautyItem> {
    /**
     * All three providers are fetched once in the constructor, and requests, listeners and
     * findEffectById all read these same instances.
     */
    public BeautyEffectProvider beautyProvider;
    public StickerEffectSource makeupProvider;
    public BodyProviderImpl bodyProvider;

    /**
     * At most one listener per provider is held at a time: each request of that type replaces it
     * and release removes it. Each field stays null until the first request of its type.
     */
    private EffectListener beautyListener;
    private EffectListener makeupListener;
    private EffectListener bodyListener;

    /**
     * Holds the latest item list per makeup detail type, filled by list updates. Any reported
     * detail type is stored, including one that yields an empty list. Nothing in this class clears
     * the map, so entries carry over from one request to the next.
     */
    public SparseArray<List<BeautyItem>> makeupLists = new SparseArray<List<BeautyItem>>();

    /**
     * Holds the title effects made by getLocalEffect, keyed by their numeric id, and
     * findEffectById searches it as a fallback.
     */
    private LongSparseArray<EffectInfo2> effectCache = new LongSparseArray<>();

    /**
     * Every item built here wraps a title effect together with the original child list, not the
     * copy stored as the title's children.
     */
    private BeautyItem createEffectItem(EffectInfo2 effectinfo, List<EffectInfo2> effectInfoList) {
        return new BeautyPanelItem(effectinfo, (List) effectInfoList);
    }

    public BeautyModel() {
        beautyProvider = DataProvider.getInstance().getBeautyConfig();
        makeupProvider = DataProvider.getInstance().getMakeupConfig();
        bodyProvider = DataProvider.getInstance().getBodyConfig();
    }

    /**
     * Builds the six makeup categories in the order 6, 7, 9, 8, 10, 19. Each one is a fresh title
     * with an id from 201 to 206, whose children are one provider list, tagged with that
     * category's provider name. The merge in the makeup listener uses the same order, so a full
     * build and a merged update list the categories alike.
     */
    private List<BeautyItem> buildMakeupItems(StickerEffectSource source) {
        List<BeautyItem> result = new LinkedList<>();
        // 口红
        addEffectWithListAndTag(result, new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_makeups_tipstick),
                String.valueOf(201), 3, true, -1), source.getStickerList(), source.getCategoryName(6));
        // 腮红
        addEffectWithListAndTag(result, new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_makeups_blush),
                String.valueOf(203), 3, true, -1), source.getStickerFavorites(), source.getCategoryName(7));
        // 修容
        addEffectWithListAndTag(result, new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_makeups_trimming),
                String.valueOf(202), 3, true, -1), source.getStickerHot(), source.getCategoryName(9));
        // 眉毛
        addEffectWithListAndTag(result, new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_makeups_eyebrow),
                String.valueOf(204), 3, true, -1), source.getStickerRecent(), source.getCategoryName(8));

        // Detail type 10 reads getStickerNew and type 19 reads getStickerAll; the listener's list
        // update uses the same getter for each type, so both paths fill a category from one
        // source.
        EffectInfo2 eyesMakeup = new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_makeups_eyes_makeup),
                String.valueOf(205), 3, true, -1);
        addEffectWithListAndTag(result,eyesMakeup,source.getStickerNew(), source.getCategoryName(10));

        EffectInfo2 beautyPuil = new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_makeups_beauty_puil),
                String.valueOf(206), 3, true, -1);
        addEffectWithListAndTag(result, beautyPuil, source.getStickerAll(), source.getCategoryName(19));

        return result;

    }

    /**
     * The listener is attached before the initial page is built and sent, so any update the
     * provider reports from then on reaches this same callback.
     */
    private void requestMakeup(final Callback callback) {
        // A repeated request replaces the earlier listener, so the earlier caller hears no more
        // updates.
        if (makeupListener != null) {
            makeupProvider.removeListener(makeupListener);
        }
        makeupListener = new EffectListener() {

            // A category that has not been cached yet returns null from makeupLists and adds
            // nothing, so the merged page simply leaves it out.
            private void appendList(List dst, List src) {
                dst.addAll(src != null ? src : new ArrayList(0));
            }

            @Override
            public void onEffectListUpdate(int detailType) {
                Logger.d("BeautyModel", "makeup onEffectListUpdate detailType: %d", detailType);
                PageResult<BeautyItem> pageResult = new PageResult<BeautyItem>();
                pageResult.pageType = 2;
                List<BeautyItem> items = new LinkedList<BeautyItem>();

                String moduleName = makeupProvider.getCategoryName(detailType);

                if (detailType == 6) {
                    final EffectInfo2 recommendEffect = new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_makeups_tipstick),
                            String.valueOf(201), 3, true, -1);
                    addEffectWithListAndTag(items, recommendEffect, makeupProvider.getStickerList(), moduleName);
                } else if (detailType == 7) {
                    final EffectInfo2 recommendEffect = new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_makeups_blush),
                            String.valueOf(203), 3, true, -1);
                    addEffectWithListAndTag(items, recommendEffect, makeupProvider.getStickerFavorites(), moduleName);
                } else if (detailType == 8) {
                    final EffectInfo2 recommendEffect = new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_makeups_eyebrow),
                            String.valueOf(204), 3, true, -1);
                    addEffectWithListAndTag(items, recommendEffect, makeupProvider.getStickerRecent(), moduleName);
                } else if (detailType == 9) {
                    final EffectInfo2 recommendEffect = new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_makeups_trimming),
                            String.valueOf(202), 3, true, -1);
                    addEffectWithListAndTag(items, recommendEffect, makeupProvider.getStickerHot(), moduleName);
                } else if (detailType == 10) {
                    final EffectInfo2 recommendEffect = new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_makeups_eyes_makeup),
                            String.valueOf(205), 3, true, -1);
                    addEffectWithListAndTag(items, recommendEffect, makeupProvider.getStickerNew(), moduleName);
                } else if (detailType == 19) {
                    final EffectInfo2 recommendEffect = new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_makeups_beauty_puil),
                            String.valueOf(206), 3, true, -1);
                    addEffectWithListAndTag(items, recommendEffect, makeupProvider.getStickerAll(), moduleName);
                }
                // The cache size is read before this put. Below five, the list is only cached and
                // nothing is sent. With six, the list is cached and a result with no items is
                // sent. With exactly five, the merged page is sent. Example: types 6, 7, 9, 8 and
                // 10 are cached and 19 arrives, so the size is 5 and all six categories go out
                // merged.
                if (makeupLists.size() < 5) {
                    makeupLists.put(detailType, items);
                } else if (makeupLists.size() == 6) {
                    makeupLists.put(detailType, items);
                    callback.onResult(pageResult);
                } else {
                    // Merge all cached makeup categories in display order
                    pageResult.items = new LinkedList<BeautyItem>();
                    // The list is stored before merging so that the category just rebuilt is part
                    // of the page being sent.
                    makeupLists.put(detailType, items);
                    // 口红
                    appendList(pageResult.items, makeupLists.get(6));
                    // 腮红
                    appendList(pageResult.items, makeupLists.get(7));
                    // 修容
                    appendList(pageResult.items, makeupLists.get(9));
                    // 眉毛
                    appendList(pageResult.items, makeupLists.get(8));

                    appendList(pageResult.items, makeupLists.get(10));

                    appendList(pageResult.items, makeupLists.get(19));

                    callback.onResult(pageResult);
                }

            }

            @Override
            public void onEffectUpdate(EffectInfo2 info) {
                Logger.d("BeautyModel", "makeup onEffectUpdate: %d", info.getEffectIdAsLong());
                PageResult<BeautyItem> pageResult = new PageResult<BeautyItem>();
                pageResult.pageType = 2;
                List<BeautyItem> items = new LinkedList<BeautyItem>();
                List<EffectInfo2> subList = new ArrayList<>(1);
                subList.add(info);

                int detailType = info.getDetailType();
                String moduleName = makeupProvider.getCategoryName(detailType);

                if (detailType == 6) {
                    final EffectInfo2 title = new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_makeups_tipstick),
                            String.valueOf(201), 3, true, -1);
                    addEffectWithListAndTag(items, title, subList, moduleName);
                } else if (detailType == 7) {
                    final EffectInfo2 title = new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_makeups_blush),
                            String.valueOf(203), 3, true, -1);
                    addEffectWithListAndTag(items, title, subList, moduleName);
                } else if (detailType == 8) {
                    final EffectInfo2 title = new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_makeups_eyebrow),
                            String.valueOf(204), 3, true, -1);
                    addEffectWithListAndTag(items, title, subList, moduleName);
                } else if (detailType == 9) {
                    final EffectInfo2 title = new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_makeups_trimming),
                            String.valueOf(202), 3, true, -1);
                    addEffectWithListAndTag(items, title, subList, moduleName);
                } else if (detailType == 10) {
                    final EffectInfo2 title = new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_makeups_eyes_makeup),
                            String.valueOf(205), 3, true, -1);
                    addEffectWithListAndTag(items, title, subList, moduleName);
                } else if (detailType == 19) {
                    final EffectInfo2 title = new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_makeups_beauty_puil),
                            String.valueOf(206), 3, true, -1);
                    addEffectWithListAndTag(items, title, subList, moduleName);
                }
                pageResult.items = items;
                callback.onResult(pageResult);
            }

            @Override
            public void onRequestFailure() {
                // Reports 1024 only when lists 7, 8, 6 and 9 are all null. Types 10 and 19 are not
                // checked, so a failure with only those two loaded sends nothing.
                if (makeupProvider.getStickerFavorites() == null && makeupProvider.getStickerRecent() == null && makeupProvider.getStickerList() == null
                        && makeupProvider.getStickerHot() == null) {
                    PageResult<BeautyItem> pageResult = new PageResult<BeautyItem>();
                    pageResult.errorCode = 1024;
                    pageResult.pageType = 2;
                    callback.onResult(pageResult);
                }
            }

        };
        makeupProvider.addListener(makeupListener);
        PageResult<BeautyItem> pageResult = new PageResult<BeautyItem>();
        pageResult.pageType = 2;
        // Uses the same four-list test as onRequestFailure, so the initial page and a later
        // failure agree on when the makeup page has nothing to show.
        if (makeupProvider.getStickerFavorites() == null && makeupProvider.getStickerRecent() == null && makeupProvider.getStickerList() == null
                && makeupProvider.getStickerHot() == null) {
            pageResult.errorCode = 1024;
        } else {
            PanelTimeLogger.logMethodBegin("BeautyModel:getMakeUpList");
            pageResult.items = buildMakeupItems(makeupProvider);
            PanelTimeLogger.logMethodEnd("BeautyModel:getMakeUpList");
            pageResult.errorCode = 0;
        }
        callback.onResult(pageResult);
    }

    /**
     * Inserts a title at the given position with a copy of the list as its children; a negative
     * index inserts nothing. A null list gives the title an empty child list, while the item
     * itself still receives null.
     */
    private void addEffectAt(List<BeautyItem> result, EffectInfo2 titleEffectInfo, List<EffectInfo2> stickerFavorites, int index) {
        if(index >= 0) {
            titleEffectInfo.setChildren(stickerFavorites != null ? new ArrayList<EffectInfo2>(stickerFavorites) : new ArrayList<EffectInfo2>());
            result.add(index, createEffectItem(titleEffectInfo, stickerFavorites));
        }
    }

    /**
     * Unlike makeup and body, the beauty page's initial result always has errorCode 0, and
     * provider failures are ignored.
     */
    private void requestBeauty(final Callback callback) {
        // A repeated request replaces the earlier listener, so the earlier caller hears no more
        // updates.
        if (beautyListener != null) {
            beautyProvider.removeListener(beautyListener);
        }
        beautyListener = new EffectListener() {
            @Override
            public void onEffectListUpdate(int detailType) {
                Logger.i("BeautyModel", "beauty onEffectListUpdate detailType: " + detailType);
                PageResult<BeautyItem> pageResult = new PageResult<BeautyItem>();
                pageResult.pageType = 1;
                List<BeautyItem> items = new LinkedList<BeautyItem>();

                switch (detailType) {
                    case 4:
                        addEffectWithList(items, getLocalEffect(90001L), beautyProvider.getFaceShapeList());
                        break;
                    case 60:
                        // When rhinoplasty is switched off, addRhinoplasty returns false and
                        // nothing is sent for this update.
                        if (!addRhinoplasty(items, pageResult)) return;
                        break;
                    case 62:
                        addAegyoSal(items);
                        break;
                    case 64:
                        EffectInfo2 localSkinColorInfo = getLocalEffect(900075L);
                        addEffectWithList(items, localSkinColorInfo, beautyProvider.getSkinColorList());
                        break;
                    case 65:
                        Logger.i("BeautyModel", "refresh list when v6 effect update");
                        // Type 65 replaces the partial list with a full rebuild, so the page sent
                        // has the same shape as the initial one.
                        items = buildBeautyItems(beautyProvider);
                        break;
                    default:
                        break;
                }
                pageResult.items = items;
                callback.onResult(pageResult);
            }

            @Override
            public void onEffectUpdate(EffectInfo2 info) {
                Logger.i("BeautyModel", "beauty onEffectUpdate: " + info.getDetailType());
                PageResult<BeautyItem> pageResult = new PageResult<BeautyItem>();
                pageResult.pageType = 1;
                List<BeautyItem> items = new LinkedList<BeautyItem>();
                if (info.getDetailType() == 4) {
                    List<EffectInfo2> subList = new ArrayList<EffectInfo2>(1);
                    subList.add(info);

                    EffectInfo2 title = getLocalEffect(90001L);
                    addEffectWithList(items, title, subList);
                } else if (info.getDetailType() == 60) {
                    if (!addRhinoplasty(items, pageResult)) return;
                } else if (info.getDetailType() == 62) {
                    addAegyoSal(items);
                } else if ((info.getDetailType() == 64)) {
                    EffectInfo2 localSkinColorInfo = getLocalEffect(900075L);
                    addEffectWithList(items, localSkinColorInfo, beautyProvider.getSkinColorList());
                } else if ((info.getDetailType() == 65)) {
                    Logger.i("BeautyModel", "refresh all list when v6 update");
                    items = buildBeautyItems(beautyProvider);
                } else {
                    addEffect(items, info);
                }
                pageResult.items = items;
                callback.onResult(pageResult);
            }

            // Failures send nothing for the beauty page.
            @Override
            public void onRequestFailure() {
            }
        };
        beautyProvider.addListener(beautyListener);
        PageResult<BeautyItem> pageResult = new PageResult<BeautyItem>();
        pageResult.pageType = 1;
        PanelTimeLogger.logMethodBegin("BeautyModel:getBeautyList");
        pageResult.items = buildBeautyItems(beautyProvider);
        PanelTimeLogger.logMethodEnd("BeautyModel:getBeautyList");
        pageResult.errorCode = 0;
        callback.onResult(pageResult);
    }

    /**
     * The body page counts as available only when a current body exists and its unzip path is
     * non-empty; otherwise the page carries errorCode 1024 and no items.
     */
    private void requestBody(final Callback callback) {
        // A repeated request replaces the earlier listener, so the earlier caller hears no more
        // updates.
        if (bodyListener != null) {
            bodyProvider.removeListener(bodyListener);
        }
        bodyListener = new EffectListener() {
            @Override
            public void onEffectListUpdate(int detailType) {
                Logger.d("BeautyModel", "body onEffectListUpdate detailType: %d", detailType);
                PageResult<BeautyItem> pageResult = new PageResult<BeautyItem>();
                pageResult.pageType = 11;

                if (bodyProvider.getCurrentBody() != null && bodyProvider.getCurrentBody().getUnzipPath()!=null && !bodyProvider.getCurrentBody().getUnzipPath().isEmpty()) {
                    pageResult.items = buildBodyItems(bodyProvider);
                    pageResult.errorCode = 0;
                } else {
                    Logger.d("BeautyModel", bodyProvider.getCurrentBody() == null ? "body info null" : "unZipUrl is null");
                    pageResult.errorCode = 1024;
                }

                callback.onResult(pageResult);
            }

            @Override
            public void onEffectUpdate(EffectInfo2 info) {
                Logger.d("BeautyModel", "body onEffectUpdate: %d", info.getEffectIdAsLong());
                PageResult<BeautyItem> pageResult = new PageResult<BeautyItem>();
                pageResult.pageType = 11;
                LinkedList<BeautyItem> result = new LinkedList<>();
                if (bodyProvider.getBodyEffects() != null) {
                    for (EffectInfo2 tmp : bodyProvider.getBodyEffects()) {
                        addEffect(result, tmp);
                    }
                }
                pageResult.items = result;
                callback.onResult(pageResult);
            }

            @Override
            public void onRequestFailure() {
                // A failure is reported only while the body is still unavailable by the same test
                // as the initial page; if the body was already loaded, a failed refresh sends
                // nothing.
                if (bodyProvider.getCurrentBody() == null || bodyProvider.getCurrentBody().getUnzipPath()== null || bodyProvider.getCurrentBody().getUnzipPath().isEmpty()) {
                    Logger.d("BeautyModel", "body onRequestFailure");
                    PageResult<BeautyItem> pageResult = new PageResult<BeautyItem>();
                    pageResult.errorCode = 1024;
                    pageResult.pageType = 11;
                    callback.onResult(pageResult);
                }
            }
        };
        bodyProvider.addListener(bodyListener);
        PageResult<BeautyItem> pageResult = new PageResult<BeautyItem>();
        pageResult.pageType = 11;
        if (bodyProvider.getCurrentBody() != null && bodyProvider.getCurrentBody().getUnzipPath() != null && !bodyProvider.getCurrentBody().getUnzipPath().isEmpty()) {
            PanelTimeLogger.logMethodBegin("BodyModel:getBodyList");
            pageResult.items = buildBodyItems(bodyProvider);
            PanelTimeLogger.logMethodEnd("BodyModel:getBodyList");
            pageResult.errorCode = 0;
        } else {
            Logger.d("BeautyModel", bodyProvider.getCurrentBody() == null ? "body info null" : "unZipUrl is null");
            pageResult.errorCode = 1024;
        }
        callback.onResult(pageResult);
    }

    /**
     * Builds the full beauty list in two passes. First it appends sections in a fixed order, then
     * it inserts three groups after anchor items found by effect id. Each anchor search scans the
     * list built so far; when no item has that id, it falls back to index 0, the front.
     */
    public List<BeautyItem> buildBeautyItems(BeautyEffectProvider source) {
        List<BeautyItem> result = new LinkedList<BeautyItem>();
        /*
         * beauty_smooth
         */
        EffectInfo2 beautySmooth = source.getCurrentFilter();
        // The placeholder gets id 81001 and an empty name. Either way the effect then gets the
        // same display name and detail type 3, so a provider's effect object is relabelled in
        // place.
        if (beautySmooth == null) {
            beautySmooth = new EffectInfo2(String.valueOf(81001L), "");
        }
        beautySmooth.updateDisplayName(FuCore.getInstance().getContext().getString(R.string.str_beauty_smooth), true);
        beautySmooth.updateDetailType(3, true);
        addEffectWithList(result, beautySmooth, new ArrayList<EffectInfo2>(1));
        /*
         * beauty_default_skin
         */
        YunfuSwitchSettingsEntity setting = SettingsFacade.getInstance().getEntity(YunfuSwitchSettingsEntity.class);
        // The color correction section appears only when the settings entity exists and reports
        // the feature open. It reuses the provider's getEyeshadowEffect object, or a placeholder
        // with id 90000, relabelled with detail type 23.
        if (setting != null && setting.isFeatureYunFuOpen()) {
            EffectInfo2 colorCorrectionEffect = source.getEyeshadowEffect();
            if (colorCorrectionEffect == null) {
                colorCorrectionEffect = new EffectInfo2(String.valueOf(90000L), "");
            }
            colorCorrectionEffect.updateDisplayName(FuCore.getInstance().getContext().getString(R.string.str_color_correction), true);
            colorCorrectionEffect.updateDetailType(23, true);
            addEffectWithList(result, colorCorrectionEffect, new ArrayList<EffectInfo2>(1));
        }

        /*
         * beauty_remove
         */
        if (source.getClearEffect() != null) {
            addEffect(result, source.getClearEffect());
        }
        /**
         * beauty_skin_color
         */
        EffectInfo2 colorListTitle = getLocalEffect(900075L);
        addEffectWithList(result, colorListTitle, source.getSkinColorList());
        /*
         * beauty_menu
         */
        EffectInfo2 title = getLocalEffect(90001L);
        addEffectWithList(result, title, source.getFaceShapeList());
        /*
         * beauty_first
         */
        if (BodyBeautyConfig.INSTANCE.isGpuSupported() && source.getSmallHeadEffect() != null) {
            addEffect(result, source.getSmallHeadEffect());
        }
        /*
         * rhinoplasty
         */
        if (RhinoplastyHelper.INSTANCE.isRhinoplastyEnabled()) {
            List<EffectInfo2> rhinoplastyEffects = source.getRhinoplastyList();
            EffectInfo2 rhinoplastyTitle = getLocalEffect(900065L);
            addEffectWithList(result, rhinoplastyTitle, rhinoplastyEffects);
        }
        /*
         * beauty_merge
         */
        if (source.getLocalFilterList() != null) {
            for (EffectInfo2 tmp : source.getLocalFilterList()) {
                addEffect(result, tmp);
            }
        }
        // part_mid_menu
        int index = 0;
        List<EffectInfo2> partAlls = source.getEyeDetailList();
        if (partAlls != null) {
            for (int i = 0; i < result.size(); i++) {
                BeautyItem partTmp = result.get(i);
                if (MiscUtils.parseLongOrZero(partTmp.getEffect().getEffectId()) == 90004L) {
                    index = i + 1;
                    break;
                }
            }
            for (EffectInfo2 tmp : partAlls) {
                addEffectAt(result, tmp, new ArrayList<EffectInfo2>(1), index);
                index++;
            }
        }
        /*
         * beauty_all
         */
        List<EffectInfo2> partList = source.getActiveEffects();
        EffectInfo2 partTitle = getLocalEffect(900071L);
        index = 0;
        if (partList != null && partList.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                BeautyItem partTmp = result.get(i);
                if (MiscUtils.parseLongOrZero(partTmp.getEffect().getEffectId()) == 90007L) {
                    index = i + 1;
                    break;
                }
            }
            addEffectAt(result, partTitle, partList, index);
            partTitle.updateItemId(partList.get(0).getEffectId(), true);
        }
        /*
         * beauty_part
         */
        EffectInfo2 partShape = source.getFaceLiftEffect();
        if (partShape != null) {
            BeautyItem item = createEffectItem(partShape, new LinkedList<EffectInfo2>());
            index = 0;
            for (int i = 0; i < result.size(); i++) {
                BeautyItem partTmp = result.get(i);
                if (MiscUtils.parseLongOrZero(partTmp.getEffect().getEffectId()) == 900018L) {
                    index = i + 1;
                    break;
                }
            }
            result.add(index, item);
        }
        /*
         * beauty_last
         */
        if (source.getBlushEffect() != null) {
            EffectInfo2 lastInfo = source.getBlushEffect();
            lastInfo.updateDisplayName(FuCore.getInstance().getContext().getString(R.string.str_local_filter_height), true);
            lastInfo.updateDetailType(14, true);
            addEffectWithList(result, lastInfo, new ArrayList<EffectInfo2>(1));
        }
        /*
         * beauty_recent
         */
        if (source.getEyebrowEffect() != null) {
            EffectInfo2 recentInfo = source.getEyebrowEffect();
            recentInfo.updateDisplayName(FuCore.getInstance().getContext().getString(R.string.str_local_filter_thin), true);
            recentInfo.updateDetailType(17, true);
            addEffectWithList(result, recentInfo, new ArrayList<EffectInfo2>(1));
        }
        return result;

    }

    /**
     * Returns null rather than an empty list when there is no current body. The callers in this
     * class only reach it after checking that the body exists with a non-empty unzip path.
     */
    public List<BeautyItem> buildBodyItems(BodyProviderImpl source) {
        List<BeautyItem> result = new LinkedList<BeautyItem>();
        if (source.getCurrentBody() == null) {
            Logger.d("BeautyModel", "body info is null");
            return null;
        }

        if (source.getBodyEffects() != null) {
            for (EffectInfo2 tmp : source.getBodyEffects()) {
                addEffect(result, tmp);
            }
        }
        return result;
    }

    @Override
    public void loadData(Callback callback, int dataType) {
        if (dataType == 1) {
            requestBeauty(callback);
        } else if (dataType == 11) {
            requestBody(callback);
        } else {
            requestMakeup(callback);
        }
    }

    /**
     * Removes the listeners the requests registered with the providers, once the panel is done with
     * this model.
     */
    public void release() {
        // The fields are not reset to null, so a later request still finds the old listener and
        // removes it before adding its own.
        if (beautyListener != null) {
            beautyProvider.removeListener(beautyListener);
        }
        if (makeupListener != null) {
            makeupProvider.removeListener(makeupListener);
        }
        if (bodyListener != null) {
            bodyProvider.removeListener(bodyListener);
        }
    }

    /**
     * Adds a plain item: the effect with an empty child list, leaving the effect's own children as
     * they are.
     */
    public void addEffect(List<BeautyItem> result, EffectInfo2 effectInfo2) {
        result.add(createEffectItem(effectInfo2, new LinkedList<EffectInfo2>()));
    }

    /**
     * A null list leaves the title's existing children untouched, so a cached title keeps the
     * children from its last use; the item is still created and holds null.
     */
    public void addEffectWithList(List<BeautyItem> result, EffectInfo2 titleEffectInfo, List<EffectInfo2> effectInfos) {
        if (effectInfos != null) {
            titleEffectInfo.setChildren(new ArrayList<EffectInfo2>(effectInfos));
        }
        result.add(createEffectItem(titleEffectInfo, effectInfos));
    }

    /**
     * Unlike addEffectWithList, a null list resets the children to empty, and the item also
     * carries the category name as its tag.
     */
    public void addEffectWithListAndTag(List<BeautyItem> result, EffectInfo2 titleEffectInfo, List<EffectInfo2> effectInfos, String moduleName) {
        titleEffectInfo.setChildren(effectInfos != null ? new ArrayList<EffectInfo2>(effectInfos) : new ArrayList<EffectInfo2>());
        result.add(new BeautyPanelItem(titleEffectInfo, (List) effectInfos, moduleName));
    }

    /**
     * Returns false only when rhinoplasty is disabled, which tells the listener to send nothing.
     * When the rhinoplasty effect's unzip path is empty, it marks the page 1024 and adds no items.
     * It still returns true in that case, so an empty page is sent.
     */
    public boolean addRhinoplasty(List<BeautyItem> result, PageResult<BeautyItem> pageResult) {
        if (!RhinoplastyHelper.INSTANCE.isRhinoplastyEnabled()) return false;

        if (beautyProvider.getRhinoplastyEffect().getUnzipPath().isEmpty()) {
            pageResult.errorCode = 1024;
            Logger.d("BeautyModel", "rhinoplasty unzipUrl is null");
        } else {
            List<EffectInfo2> localShapeInfo = beautyProvider.getRhinoplastyList();
            EffectInfo2 localShapeInfoTitle = getLocalEffect(900065L);
            addEffectWithList(result, localShapeInfoTitle, localShapeInfo);
            Logger.d("BeautyModel", "update rhinoplasty effect info success");
        }
        return true;
    }

    /**
     * Adds the 900071 title with all active effects only when there is at least one, taking the
     * first effect's id as the title's item id. It returns true in every case.
     */
    public boolean addAegyoSal(List<BeautyItem> result) {
        List<EffectInfo2> aegyoSalEffects = beautyProvider.getActiveEffects();
        if (aegyoSalEffects != null && aegyoSalEffects.size() > 0) {
            EffectInfo2 aegyoSalTitle = getLocalEffect(900071L);
            aegyoSalTitle.updateItemId(aegyoSalEffects.get(0).getEffectId(), true);
            addEffectWithList(result, aegyoSalTitle, aegyoSalEffects);
        }
        return true;
    }

    /**
     * Creates each title on first use and caches it, so each id maps to one shared EffectInfo2 for
     * the life of this model. Only the five ids below are known; any other id throws
     * IllegalArgumentException before anything is cached.
     */
    public EffectInfo2 getLocalEffect(long localFilterId) {
        EffectInfo2 localEffectInfo = effectCache.get(localFilterId);
        if (localEffectInfo == null) {
            if (localFilterId == 900071L) {
                localEffectInfo = new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_aegyo_sal_style),
                        String.valueOf(localFilterId), 3, true, 62);
            } else if (localFilterId == 900065L) {
                localEffectInfo = new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_rhinoplasty),
                        String.valueOf(localFilterId), 3, true, 60);
            } else if (localFilterId == 900088L) {
                localEffectInfo = new EffectInfo2("V6测试", String.valueOf(localFilterId),
                        3, true, 65);
            }  else if (localFilterId == 900075L) {
                localEffectInfo = new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_filter_skin_color),
                        String.valueOf(localFilterId), 3, true, 64);
            } else if (localFilterId == 90001L) {
                localEffectInfo = new EffectInfo2(FuCore.getInstance().getContext().getString(R.string.str_local_filter_thin_face),
                      String.valueOf(localFilterId), 3, true, -1);
            } else {
                throw new IllegalArgumentException(String.format(
                        "localFilterId(=%d) is Illegal, should register construction in getLocalBeautyInfo", localFilterId));
            }
            effectCache.put(localFilterId, localEffectInfo);
        }
        return localEffectInfo;
    }

    /**
     * Looks up an id in a fixed order: the beauty provider, then the local title cache, then
     * makeup, then body. The first non-null hit wins, and a null id returns null at once.
     */
    public EffectInfo2 findEffectById(Long effectId) {
        if (effectId == null) {
            return null;
        }
        EffectInfo2 effectinfo = beautyProvider.getEffectById(String.valueOf(effectId));
        if (effectinfo == null) {
            // effectCache only holds ids built by getLocalEffect, so this step finds only local
            // titles that have already been created.
            effectinfo = effectCache.get(effectId);
        }
        if (effectinfo == null) {
            effectinfo = makeupProvider.getEffectById(String.valueOf(effectId));
        }
        if (effectinfo == null)  {
            effectinfo = bodyProvider.getEffectById(String.valueOf(effectId));
        }

        return effectinfo;
    }

}
