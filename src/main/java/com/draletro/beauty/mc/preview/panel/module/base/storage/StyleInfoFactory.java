/*
 * Builds one ExtraReporter snapshot of the current style, filter, beauty and reshape selections
 * for reporting. createStyleInfo creates a fresh reporter and runs the fill methods in order, each
 * writing its own group of fields. Each fill method reads selected ids from SelectedFilterStorage,
 * resolves them to effects through EffectDataManager, and reads strengths from
 * FilterStrengthDictionary or the level stores. The value 500 marks a rate for nothing selected or
 * for a none effect. createCategoryItem and createNoneItem build the per-category filter entries
 * that fillCategoryMap puts into the reporter's map.
 */
package com.draletro.beauty.mc.preview.panel.module.base.storage;

import android.text.TextUtils;

import com.bytedance.corecamera.camera.basic.helper.CameraMode;
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.effect.EffectDataManager;
import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectExtraInfo;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.lite.creator.manager.CreatorEffectManager;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.FilterEffectProvider;
import com.lemon.dataprovider.config.FilterConfig;
import com.lemon.dataprovider.config.FilterSceneConfig;
import com.lemon.dataprovider.config.IdLevelCache;
import com.lemon.dataprovider.config.LevelConfig;
import com.lemon.dataprovider.config.RhinoplastyLevelStore;
import com.lemon.dataprovider.filter.FilterStrengthDictionary;
import com.lemon.dataprovider.reqeuest.LocalStyleNoneEffectInfo;
import com.lemon.faceu.common.core.FuCore;
import com.draletro.beauty.config.EffectReportItem;
import com.draletro.beauty.report.looks.ExtraReporter;
import com.draletro.beauty.launch.EffectApplyTracker;
import com.draletro.beauty.mc.preview.panel.module.pure.FilterSelectAssist;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.draletro.beauty.settings.ttsettings.module.StyleActivityBannerEntity;
import com.draletro.beauty.settings.ttsettings.module.StyleStoreCornorEntity;
import com.draletro.beauty.shootsamecamera.ShootSameCameraConstants;
import com.lm.components.log.Logger;
import com.lm.components.subscribe.SubscribeManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method opens with MethodCollector.i and closes with MethodCollector.o using the same
 * number, and a method with an early return calls o before each return. New methods or returns
 * should keep that pairing.
 */
public class StyleInfoFactory {
    /**
     * Copies name, rate and id of the selected effect into the report item. When the effect
     * id no longer resolves to a loaded effect, the item is reset, so stale values from an earlier
     * fill are never kept.
     */
    private static void fillEffectItem(EffectReportItem item, int category) {
        MethodCollector.i(82255);
        long effectId = SelectedFilterStorage.getInstance().getFilterId(category);
        int rate = FilterStrengthDictionary.getInstance().resolveStrength("" + effectId, category);
        EffectInfo2 effect = EffectDataManager.INSTANCE.getEffectById("" + effectId);
        if (effect != null) {
            item.setName(effect.getDisplayName());
            item.setRate(rate);
            item.setEffectId("" + effectId);
        } else {
            item.reset();
        }
        MethodCollector.o(82255);
    }

    /**
     * Fills the looks fields for category 15. With nothing selected, it reports the local none
     * effect with both rates at 500 and the unselected category label. With a selected id that
     * resolves to an effect, it fills name, rates, makeup type, category and corner mark. With an
     * id that does not resolve, only looksName is set, to "info_exception", and every other looks
     * field keeps the reporter's initial value.
     */
    private static void fillStyleInfo(ExtraReporter reportInfo) {
        MethodCollector.i(82248);
        long effectId = SelectedFilterStorage.getInstance().getFilterIdOrStyle(15);
        if (effectId == SelectedFilterStorage.NO_EFFECT_ID) {
            reportInfo.looksName = LocalStyleNoneEffectInfo.INSTANCE.getInstance().getDisplayName();
            // The none effect's id is a string, so it is parsed to a long here; a non-numeric id
            // would throw NumberFormatException.
            reportInfo.looksId = Long.parseLong(LocalStyleNoneEffectInfo.INSTANCE.getInstance().getEffectId());
            reportInfo.looksFilterRate = 500;
            reportInfo.looksRepairRate = 500;
            reportInfo.looksCategory = FuCore.getInstance().getContext().getString(R.string.str_report_looks_category_unselect);
            reportInfo.looksCategoryId = "";
        } else {
            EffectInfo2 info = EffectDataManager.INSTANCE.getEffectById(String.valueOf(effectId));
            if (info != null) {
                // An effect with an empty remark name is still reported, under the marker
                // "remark_exception", so an empty value never goes out as the name.
                if (TextUtils.isEmpty(info.getRemarkName())) {
                    reportInfo.looksName = "remark_exception";
                } else {
                    reportInfo.looksName = info.getRemarkName();
                }
                reportInfo.looksId = effectId;
                StyleActivityBannerEntity styleActivityBannerEntity =
                        SettingsFacade.getInstance().getEntity(StyleActivityBannerEntity.class);
                if (styleActivityBannerEntity != null) {
                    reportInfo.addActivityTabIds(styleActivityBannerEntity.getBannerList());
                }
                Integer stylistLevel = CreatorEffectManager.INSTANCE.getStylistLevel(effectId);
                // The stylist level has no field of its own: it goes out with the looks fields.
                if (stylistLevel != null) {
                    // If the JSON put fails, the error is only logged and looksExtra keeps
                    // whatever value it had before.
                    try {
                        reportInfo.looksExtra = new JSONObject().put("stylist_level", stylistLevel);
                    } catch (JSONException e) {
                        Logger.e("StyleInfoFactory", "stylist level: " + e.getMessage());
                    }
                }
                reportInfo.looksIsDefault = EffectApplyTracker.INSTANCE.getStyleSceneType();

                // A none effect is reported at 500 for both rates. Any other effect gets two
                // separate strengths, looked up in category 15 under two keys that each join a
                // prefix to the looks id.
                if (info.isNoneEffect()) {
                    reportInfo.looksFilterRate = 500;
                    reportInfo.looksRepairRate = 500;
                } else {
                    reportInfo.looksFilterRate = FilterStrengthDictionary.getInstance().resolveStrength("Sytle_Filter" + reportInfo.looksId, 15);
                    reportInfo.looksRepairRate = FilterStrengthDictionary.getInstance().resolveStrength("Sytle_Makeup" + reportInfo.looksId, 15);
                }
                // Without unzip info the makeup type is reported as -1.
                EffectExtraInfo effectExtraInfo = info.getUnzipInfo();
                if (effectExtraInfo != null) {
                    reportInfo.styleMakeupType = effectExtraInfo.getStyleMakeupType();
                } else {
                    reportInfo.styleMakeupType = -1;
                }
                // With the assist disabled, the category is always the unselected label, even
                // though an effect is selected.
                if (!FilterSelectAssist.getInstance().isEnabled()) {
                    reportInfo.looksCategory = FuCore.getInstance().getContext().getString(R.string.str_report_looks_category_unselect);
                    reportInfo.looksCategoryId = "";
                } else {
                    if (SelectedFilterStorage.getInstance().isStyleSelectFav()) {
                        reportInfo.looksCategory = FuCore.getInstance().getContext()
                                .getString(R.string.str_style_favorite_tab);
                        reportInfo.looksCategoryId = String.valueOf(-88889);
                    } else {
                        // The category is first looked up by the assist's last id. If that fails,
                        // it falls back to the category that owns the effect. If both fail,
                        // looksCategory and looksCategoryId are left unset.
                        String key = "" + FilterSelectAssist.getInstance().lastId;
                        EffectCategory category = EffectDataManager.INSTANCE.getCategoryById(key);
                        if (category == null) {
                            category = EffectDataManager.INSTANCE.getCategoryByEffectId(info.getEffectId());
                        }
                        if (category != null) {
                            reportInfo.looksCategory = category.getDisplayName();
                            reportInfo.looksCategoryId = category.getCategoryId();
                            // This category is reported as the favorite tab
                            if (category.getCategoryId().equals(String.valueOf(-88891))) {
                                reportInfo.looksCategoryId = String.valueOf(-88889);
                                reportInfo.looksCategory = FuCore.getInstance().getContext()
                                        .getString(R.string.str_style_favorite_tab);
                            }
                        }
                    }
                }
                StyleStoreCornorEntity styleStoreCornorEntity = SettingsFacade.getInstance().getEntity(StyleStoreCornorEntity.class);
                CameraMode mode = CameraSessionManager.INSTANCE.getCurrentSceneType();
                // The limited-free check comes first: an effect that is limited-free and not
                // purchased always gets that fixed label. Otherwise the store's corner title for
                // the effect's badge key is used, but only in NORMAL or SHOOT_SAME mode. In any
                // other case cornerMark is not touched.
                if (SubscribeManager.Companion.getInstance().isLimitedFree(info.getEffectId())
                        && !SubscribeManager.Companion.getInstance().isPurchased(info.getEffectId())) {
                    reportInfo.cornerMark = "限免";
                } else if (styleStoreCornorEntity != null && (mode == CameraMode.NORMAL || mode == CameraMode.SHOOT_SAME)) {
                    reportInfo.cornerMark = styleStoreCornorEntity.findCornerTitle(info.getBadgeKey());
                }
                // Runs only when the selected effect resolved, after all looks fields above are
                // set on the same reporter.
                ShootSameCameraConstants.INSTANCE.fillExtraRecord(reportInfo);
            } else {
                reportInfo.looksName = "info_exception";
            }
        }
        MethodCollector.o(82248);
    }

    /**
     * Builds the filter map keyed by category. Category 4 is always taken from the real selection.
     * Categories 5 to 10 and 19 come from the real selection only while the assist is disabled;
     * otherwise they are fixed none items.
     */
    private static void fillCategoryMap(ExtraReporter reportInfo) {
        MethodCollector.i(82249);
        Map<Integer, ExtraReporter.FilterReportInfo> reportInfoList = new HashMap();

        reportInfoList.put(4, createCategoryItem(4));
        if (!FilterSelectAssist.getInstance().isEnabled()) {
            reportInfoList.put(5, createCategoryItem(5));
            reportInfoList.put(6, createCategoryItem(6));
            reportInfoList.put(7, createCategoryItem(7));
            reportInfoList.put(8, createCategoryItem(8));
            reportInfoList.put(9, createCategoryItem(9));
            reportInfoList.put(10, createCategoryItem(10));
            reportInfoList.put(19, createCategoryItem(19));
            // filterIsDefault is set only on the assist-disabled path and stays at its initial
            // value otherwise.
            reportInfo.filterIsDefault = EffectApplyTracker.INSTANCE.getFilterSceneType();
        } else {
            reportInfoList.put(5, createNoneItem());
            reportInfoList.put(6, createNoneItem());
            reportInfoList.put(7, createNoneItem());
            reportInfoList.put(8, createNoneItem());
            reportInfoList.put(9, createNoneItem());
            reportInfoList.put(10, createNoneItem());
            reportInfoList.put(19, createNoneItem());
        }

        if (FilterSelectAssist.getInstance().isEnabled()) {
            reportInfo.filterCategory = FuCore.getInstance().getContext().getString(R.string.str_report_looks_category_unselect);
            reportInfo.filterCategoryId = "";
        } else {
            // The filter category comes from the category 5 entry. An id of -1 or one that does
            // not resolve leaves filterCategory and filterCategoryId unset.
            long id = reportInfoList.get(5) != null ? reportInfoList.get(5).filterId : -1;
            EffectInfo2 info = EffectDataManager.INSTANCE.getEffectById(String.valueOf(id));
            if (info != null) {
                EffectCategory category = FilterEffectProvider.getInstance().findCategoryByEffectId(info.getEffectId());
                if (category != null) {
                    reportInfo.filterCategory = category.getRemarkName();
                    reportInfo.filterCategoryId = category.getCategoryId();
                }
            }
        }
        reportInfo.filterInfoMap = reportInfoList;
        MethodCollector.o(82249);
    }

    /**
     * Each fill method writes its own fields of the fresh reporter and reads only app state, so
     * none of them depends on another's output.
     */
    public static ExtraReporter createStyleInfo() {
        MethodCollector.i(82247);
        ExtraReporter reportInfo = new ExtraReporter();
        fillStyleInfo(reportInfo);
        fillCategoryMap(reportInfo);
        fillLevelInfo(reportInfo);
        fillSpecialEffects(reportInfo);
        fillFilterInfo(reportInfo);
        // The whitening entry is filled in place on the reporter's whiteningStyle item, from the
        // selection in category 64.
        fillEffectItem(reportInfo.whiteningStyle, 64);
        fillLevelRanges(reportInfo);
        MethodCollector.o(82247);
        return reportInfo;
    }

    /**
     * Reports the category 61 strength. It returns 500 when the default id for 61 is the no-effect
     * id. Otherwise it returns the intensity minus 50, except that 200 is passed through
     * unchanged. For example, intensity 80 gives 30, intensity 200 gives 200 and intensity 50
     * gives 0.
     */
    private static int getHeadTopRate() {
        MethodCollector.i(82251);
        int intensity = FilterStrengthDictionary.getInstance().resolveStrength("", 61);
        Long effectId = SelectedFilterStorage.getInstance().getDefaultFilterId(61);
        int reportLevel;
        if (SelectedFilterStorage.NO_EFFECT_ID.equals(effectId)) {
            reportLevel = 500;
        } else {
            // Reported with an offset of 50 unless the intensity is 200
            reportLevel = intensity == 200 ? intensity : (intensity - 50);
        }
        Logger.d("getHeadTopRate", "reportLevel: " + reportLevel);
        MethodCollector.o(82251);
        return reportLevel;
    }

    /**
     * An entry with the fixed unselected name and rate 500 and no filter id, used for categories
     * the assist takes over.
     */
    public static ExtraReporter.FilterReportInfo createNoneItem() {
        MethodCollector.i(82256);
        ExtraReporter.FilterReportInfo filterReportInfo = new ExtraReporter.FilterReportInfo();
        filterReportInfo.filterName = "无选中";
        filterReportInfo.filterRate = 500;
        MethodCollector.o(82256);
        return filterReportInfo;
    }

    /**
     * reshapeConfig is only assigned when category 4 has a selection; otherwise it keeps the
     * reporter's initial value. Buffing and even-skin strengths use an empty key with categories 3
     * and 23.
     */
    private static void fillLevelInfo(ExtraReporter reportInfo) {
        MethodCollector.i(82250);
        long effectId = SelectedFilterStorage.getInstance().getFilterId(4);
        if (effectId != SelectedFilterStorage.NO_EFFECT_ID) {
            reportInfo.reshapeConfig = FilterConfig.getOrCreateParams(effectId);
        }
        reportInfo.reshapeBuffingRate = FilterStrengthDictionary.getInstance().resolveStrength("", 3);
        reportInfo.reshapeEvenskinRate = FilterStrengthDictionary.getInstance().resolveStrength("", 23);
        reportInfo.reshapeClearRate = FilterSceneConfig.INSTANCE.getDefaultBeautyClearLevel();
        reportInfo.skulltopRate = getHeadTopRate();

        MethodCollector.o(82250);
    }

    /**
     * Each nose rate is read from the rhinoplasty store by its own type id, one id per field.
     */
    private static void fillSpecialEffects(ExtraReporter reportInfo) {
        MethodCollector.i(82252);
        reportInfo.reshapeNosevolumeRate = RhinoplastyLevelStore.INSTANCE.getLevelForType(900066L);
        reportInfo.reshapeNoserootRate = RhinoplastyLevelStore.INSTANCE.getLevelForType(900067L);
        reportInfo.reshapeNosebridgeRate = RhinoplastyLevelStore.INSTANCE.getLevelForType(900068L);
        reportInfo.reshapeNosealaeRate = RhinoplastyLevelStore.INSTANCE.getLevelForType(900069L);
        reportInfo.reshapeNoseheadRate = RhinoplastyLevelStore.INSTANCE.getLevelForType(900070L);
        MethodCollector.o(82252);
    }

    /**
     * Both rates default to 200. When the matching update flag is set, the rate becomes that id's
     * level minus the default level. For example, a level of 250 with a default of 50 gives 200,
     * and a level of 30 with a default of 50 gives -20.
     */
    private static void fillLevelRanges(ExtraReporter reportInfo) {
        MethodCollector.i(82253);
        int maxLevel = 200;
        int minLevel = 200;
        if (LevelConfig.INSTANCE.isHasUpdate900097()) {
            maxLevel = LevelConfig.INSTANCE.getLevel(900097L);
            maxLevel = maxLevel - LevelConfig.INSTANCE.getDefaultLevel();
        }

        if (LevelConfig.INSTANCE.isHasUpdate900092()) {
            minLevel = LevelConfig.INSTANCE.getLevel(900092L);
            minLevel = minLevel - LevelConfig.INSTANCE.getDefaultLevel();
        }

        reportInfo.reshapePupilRate = maxLevel;
        reportInfo.reshapeEyedownRate = minLevel;
        MethodCollector.o(82253);
    }

    /**
     * Uses the category 62 selection. When the id cache is disabled and the id's level is 0, the
     * rate is 500 and the name and id are cleared. Otherwise all three are filled only when the id
     * resolves to an effect; if it does not, all three fields keep their earlier values.
     */
    private static void fillFilterInfo(ExtraReporter reportInfo) {
        MethodCollector.i(82254);
        Long effectId = SelectedFilterStorage.getInstance().getFilterId(62);
        int defaultLevel = IdLevelCache.INSTANCE.getIdLevel(effectId.toString());
        if (!IdLevelCache.INSTANCE.getEnabled() && defaultLevel == 0) {
            reportInfo.silkwormRate = 500;
            reportInfo.silkworm = null;
            reportInfo.silkwormId = null;
        } else {
            EffectInfo2 effectInfo = EffectDataManager.INSTANCE.getEffectById(effectId.toString());
            if (effectInfo != null) {
                reportInfo.silkworm = effectInfo.getDisplayName();
                reportInfo.silkwormRate = IdLevelCache.INSTANCE.getIdLevelOrDefault(effectId.toString());
                reportInfo.silkwormId = effectId.toString();
            }
        }
        MethodCollector.o(82254);
    }

    /**
     * Builds one map entry for a category. An unselected category falls back to its default id. If
     * that is also the no-effect id, only a rate from an empty-key lookup is set and filterId
     * stays unset.
     */
    public static ExtraReporter.FilterReportInfo createCategoryItem(int category) {
        MethodCollector.i(82257);
        ExtraReporter.FilterReportInfo itemInfo = new ExtraReporter.FilterReportInfo();
        long effectId = SelectedFilterStorage.getInstance().getFilterId(category);
        if (effectId == SelectedFilterStorage.NO_EFFECT_ID) {
            // Falls back to the category's default effect id. For makeup (5), the name is
            // taken from whatever effect that id resolves to, if any.
            effectId = SelectedFilterStorage.getInstance().getDefaultFilterId(category);
            if (category == 5) {
                if (EffectDataManager.INSTANCE.getEffectById(String.valueOf(effectId)) != null) {
                    itemInfo.filterName = EffectDataManager.INSTANCE.getEffectById(String.valueOf(effectId)).getRemarkName();
                }
            }
        }
        // This check runs again after the fallback, because the default id can itself be the
        // no-effect id.
        if (effectId == SelectedFilterStorage.NO_EFFECT_ID) {
            itemInfo.filterRate = FilterStrengthDictionary.getInstance().resolveStrength("", category);
            MethodCollector.o(82257);
            return itemInfo;
        }

        // Id and rate are set before the effect lookup, so an unresolved id is still reported with
        // its rate, named "info_exception".
        itemInfo.filterId = effectId;
        itemInfo.filterRate = getItemRate(effectId, category);
        EffectInfo2 info = EffectDataManager.INSTANCE.getEffectById(String.valueOf(effectId));
        if (info == null) {
            itemInfo.filterName = "info_exception";
            MethodCollector.o(82257);
            return itemInfo;
        }

        // A none effect overrides the rate from getItemRate with 500, but it still gets a name
        // below.
        if (info.isNoneEffect()) {
            itemInfo.filterRate = 500;
        }
        // The remark name replaces the current name unless that name is exactly "default". For
        // category 5 this also overwrites the name taken from the default effect above, so that
        // name remains only when it equals "default".
        if (!"default".equals(itemInfo.filterName)) {
            if (TextUtils.isEmpty(info.getRemarkName())) {
                itemInfo.filterName = "remark_exception";
            } else {
                itemInfo.filterName = info.getRemarkName();
            }
        }
        MethodCollector.o(82257);
        return itemInfo;
    }

    /**
     * Category 4 takes its rate from the base level of that effect's FilterConfig params, which
     * getOrCreateParams creates if needed. Every other category reads the strength stored under
     * the effect id, widened from int to float.
     */
    private static float getItemRate(long effectId, int category) {
        MethodCollector.i(82258);
        if (category == 4) {
            float rate = FilterConfig.getOrCreateParams(effectId).baseLevel;
            MethodCollector.o(82258);
            return rate;
        }
        float rate = FilterStrengthDictionary.getInstance().resolveStrength("" + effectId, category);
        MethodCollector.o(82258);
        return rate;
    }
}
