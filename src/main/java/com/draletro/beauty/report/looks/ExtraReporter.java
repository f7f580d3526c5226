/*
 * Collects the settings of a looks selection (filter and makeup entries, reshape levels,
 * whitening) in public fields and writes them as key/value pairs into a caller's JSONObject
 * report. fillReport is the full path: it runs fillFilterInfo, fillReshapeInfo and fillLooksInfo
 * in that order on the same object, then adds login and VIP flags. Later steps overwrite keys
 * written by earlier ones, such as corner_mark, location and is_vip_effect. fillSimpleInfo writes
 * a shorter set: either the looks name and id, or only the filter entry. Callers set the fields
 * directly, and fill activityTabIds through addActivityTabIds, before filling a report.
 */
package com.draletro.beauty.report.looks;

import android.text.TextUtils;

import com.bytedance.effect.EffectDataManager;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.services.apm.api.ApmHelper;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.config.FilterConfig;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.draletro.beauty.report.music.EffectIndexTracker;
import com.draletro.beauty.panel.report.PanelReporter;
import com.draletro.beauty.config.EffectReportItem;
import com.draletro.beauty.monitor3.EffectVipManager;
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig;
import com.draletro.beauty.settings.ttsettings.module.StyleBannerEntity;
import com.lm.components.subscribe.SubscribeManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraReporter {

    public long looksId;
    public String looksName;
    public String looksCategory;
    public String looksCategoryId;
    public String looksCreateSource;
    public int looksFilterRate;
    public int looksRepairRate;
    /**
     * Keyed by an integer slot. fillFilterInfo writes slot 5 under the filter keys and slots 4, 6
     * to 10 and 19 under their own key prefixes, and ignores any other key. When it is null,
     * fillFilterInfo writes no filter keys at all. fillSimpleInfo expects it to be set whenever
     * looksName is empty.
     */
    public Map<Integer, FilterReportInfo> filterInfoMap;

    /**
     * These plain rate fields are written unchanged as reshape_*_rate keys by fillReshapeInfo,
     * whether or not reshapeConfig is set. A field that was never assigned reports as 0.
     */
    public int reshapeBuffingRate;
    public int reshapeEvenskinRate;
    public int reshapeClearRate;
    public int reshapeNosevolumeRate;
    public int reshapeNoserootRate;
    public int reshapeNosebridgeRate;
    public int reshapeNosealaeRate;
    public int reshapeNoseheadRate;
    public int reshapePupilRate;
    public int reshapeEyedownRate;
    public int skulltopRate;

    /**
     * Source of the remaining reshape and body keys. When it is null, fillReshapeInfo stops after
     * the whitening keys, and every reshapeConfig-based key is absent from the report.
     */
    public FilterConfig.FilterParams reshapeConfig;
    /**
     * Starts as the localized unselected string. fillFilterInfo compares filterCategory with this
     * same string to decide whether to add location, so a category left at this default never adds
     * it.
     */
    public String filterCategory = FuCore.getInstance().getContext().getString(R.string
            .str_report_looks_category_unselect);
    public String filterCategoryId = "";
    /**
     * -1 means unset. filter_is_default, looks_is_default and style_makeup_type are each written
     * only when their field differs from -1, so 0 and 1 are both reported.
     */
    public int filterIsDefault = -1;

    public int looksIsDefault = -1;

    public String silkworm;
    public String silkwormId;
    public int silkwormRate;
    public String looksContentType = null;
    /**
     * When set, every key of looksExtra is copied into the report after the fixed looks keys, so
     * an extra key with the same name replaces the fixed value. location, is_music_looks,
     * is_vip_effect, is_login and is_vip are written later and win over the extras.
     */
    public JSONObject looksExtra = null;
    /**
     * Tab ids collected by addActivityTabIds, with no duplicates. A looks whose numeric
     * looksCategoryId is in this list reports is_activity 1.
     */
    private List<Long> activityTabIds = new ArrayList<>();
    public String cornerMark = "";
    public int styleMakeupType = -1;
    /**
     * Created with the instance, so fillReshapeInfo calls it without a null check. Its name and
     * effect id are written only when they are non-null, while its rate is always written.
     */
    public EffectReportItem whiteningStyle = EffectReportItem.Factory.create();
    public String libraryPageType = "";

    /**
     * One entry of filterInfoMap: a name, an id and a strength. In the filter slot, fillFilterInfo
     * treats a filterId of 0 as no id and skips the id, VIP and corner-mark keys for that entry.
     */
    public static class FilterReportInfo {

        public long filterId;
        public float filterRate;
        public String filterName;

        @Override
        public String toString() {
            MethodCollector.i(75366);
            String st = "FilterReportInfo{" +
                    "filterId=" + filterId +
                    ", filterRate=" + filterRate +
                    ", filter='" + filterName + '\'' +
                    '}';
            MethodCollector.o(75366);
            return st;
        }
    }

    /**
     * Sets again the defaults already given by the field initializers. A new instance therefore
     * starts with unset (-1) flags, empty category id, create source and corner mark, and a null
     * content type and extra.
     */
    public ExtraReporter() {
        MethodCollector.i(75367);
        filterCategory = FuCore.getInstance().getContext().getString(R.string
                .str_report_looks_category_unselect);
        filterCategoryId = "";
        filterIsDefault = -1;
        styleMakeupType = -1;

        // looksCategoryId starts as "" rather than null. With an empty id, the is_activity check
        // in fillLooksInfo takes its empty branch and never reaches parseLong.
        looksCategoryId = "";
        looksCreateSource = "";
        looksContentType = null;
        looksExtra = null;
        looksIsDefault = -1;
        activityTabIds = new ArrayList<>();
        cornerMark = "";
        MethodCollector.o(75367);
    }

    /**
     * Iterates filterInfoMap once and writes one group of keys for each known slot. hasFilter
     * records whether slot 5 appeared.
     */
    private void fillFilterInfo(JSONObject jsonObject) throws JSONException {
        MethodCollector.i(75370);
        if (filterInfoMap == null) {
            MethodCollector.o(75370);
            return;
        }
        boolean hasFilter = false;
        Iterator<Map.Entry<Integer, FilterReportInfo>> iterator = filterInfoMap.entrySet().iterator();

        Map.Entry<Integer, FilterReportInfo> item;
        while (iterator.hasNext()) {
            item = iterator.next();
            switch (item.getKey()) {
                case 5: {
                    hasFilter = true;
                    jsonObject.put("filter", item.getValue().filterName);
                    if (item.getValue().filterId != 0) {
                        long effectId = item.getValue().filterId;
                        jsonObject.put("filter_id", effectId);
                        // Set to "1" when the subscribe config lists the filter id as a looks
                        // resource, else "0". fillLooksInfo later replaces this key with the
                        // looks' own flag when the looks effect is found.
                        jsonObject.put("is_vip_effect", SubscribeConfig.INSTANCE.containsLooksResource(effectId) ? "1" : "0");
                        // The corner_mark label is added only for a limited-free effect the user
                        // has not purchased. fillLooksInfo replaces it when a named looks has a
                        // non-empty cornerMark.
                        if (SubscribeManager.Companion.getInstance().isLimitedFree(String.valueOf(effectId)) &&
                                !SubscribeManager.Companion.getInstance().isPurchased(String.valueOf(effectId))) {
                            jsonObject.put("corner_mark", "限免");
                        }
                    }
                    jsonObject.put("filter_rate", item.getValue().filterRate);
                    // location is added only when enter_from_page contains "main" and the filter
                    // category was actually chosen, meaning it is non-null and differs from the
                    // unselected string. fillLooksInfo applies the same test to looksCategory and
                    // writes the same value.
                    if (jsonObject.has("enter_from_page") && jsonObject.getString("enter_from_page").contains("main")) {
                        if (filterCategory != null && !filterCategory.equals(FuCore.getInstance().getContext()
                                .getString(R.string.str_report_looks_category_unselect))) {
                            jsonObject.put("location", EffectIndexTracker.INSTANCE.getOriginalMusicType());
                        }
                    }
                    jsonObject.put("filter_category", filterCategory);
                    jsonObject.put("filter_category_id", filterCategoryId);
                    if (filterIsDefault != -1) {
                        jsonObject.put("filter_is_default", filterIsDefault);
                    }
                }
                break;
                case 4:
                    jsonObject.put("thinface", item.getValue().filterName);
                    jsonObject.put("thinface_id", item.getValue().filterId);
                    jsonObject.put("thinface_rate", item.getValue().filterRate);
                    break;
                case 6:
                    jsonObject.put("lipstick", item.getValue().filterName);
                    jsonObject.put("lipstick_id", item.getValue().filterId);
                    jsonObject.put("lipstick_rate", item.getValue().filterRate);
                    break;
                case 7:
                    jsonObject.put("blusher", item.getValue().filterName);
                    jsonObject.put("blusher_id", item.getValue().filterId);
                    jsonObject.put("blusher_rate", item.getValue().filterRate);
                    break;
                case 8:
                    jsonObject.put("eyebrow", item.getValue().filterName);
                    jsonObject.put("eyebrow_id", item.getValue().filterId);
                    jsonObject.put("eyebrow_rate", item.getValue().filterRate);
                    break;
                case 9:
                    jsonObject.put("repair_features", item.getValue().filterName);
                    jsonObject.put("repair_features_id", item.getValue().filterId);
                    jsonObject.put("repair_features_rate", item.getValue().filterRate);
                    break;
                case 10:
                    jsonObject.put("eye_makeup", item.getValue().filterName);
                    jsonObject.put("eye_makeup_id", item.getValue().filterId);
                    jsonObject.put("eye_makeup_rate", item.getValue().filterRate);
                    break;

                case 19:
                    jsonObject.put("pupil", item.getValue().filterName);
                    jsonObject.put("pupil_id", item.getValue().filterId);
                    jsonObject.put("pupil_rate", item.getValue().filterRate);
                    break;
                default:
                    break;
            }
        }
        // Without a slot-5 entry, the filter keys are set to empty strings rather than left out.
        // In that case filter_id and filter_rate are strings instead of numbers, and
        // filter_is_default is not written.
        if (!hasFilter) {
            jsonObject.put("filter", "");
            jsonObject.put("filter_id", "");
            jsonObject.put("filter_rate", "");
            jsonObject.put("filter_category", "");
            jsonObject.put("filter_category_id", "");
        }
        MethodCollector.o(75370);
    }


    /**
     * Writes the plain rates first, then silkworm and whitening, and only then the reshapeConfig
     * levels. Because of this order, a null config still leaves all the earlier keys in the
     * report.
     */
    private void fillReshapeInfo(JSONObject jsonObject) throws JSONException {
        MethodCollector.i(75371);
        jsonObject.put("reshape_buffing_rate", reshapeBuffingRate);
        jsonObject.put("reshape_evenskin_rate", reshapeEvenskinRate);
        jsonObject.put("reshape_clear_rate", reshapeClearRate);
        jsonObject.put("reshape_nosevolume_rate", reshapeNosevolumeRate);
        jsonObject.put("reshape_noseroot_rate", reshapeNoserootRate);
        jsonObject.put("reshape_nosebridge_rate", reshapeNosebridgeRate);
        jsonObject.put("reshape_nosealae_rate", reshapeNosealaeRate);
        jsonObject.put("reshape_nosehead_rate", reshapeNoseheadRate);
        jsonObject.put("reshape_pupil_rate", reshapePupilRate);
        jsonObject.put("reshape_eyedown_rate", reshapeEyedownRate);

        // The silkworm name and id are omitted when null. silkworm_rate and skulltop_rate are
        // always written, as 0 if never set.
        if (silkworm != null) {
            jsonObject.put("silkworm", silkworm);
        }
        if (silkwormId != null) {
            jsonObject.put("silkworm_id", silkwormId);
        }
        jsonObject.put("silkworm_rate", silkwormRate);
        jsonObject.put("skulltop_rate", skulltopRate);

        if (whiteningStyle.getName() != null) {
            jsonObject.put("whitening", whiteningStyle.getName());
        }

        if (whiteningStyle.getEffectId() != null) {
            jsonObject.put("whitening_id", whiteningStyle.getEffectId());
        }
        jsonObject.put("reshape_whitening_rate", whiteningStyle.getRate());

        if (reshapeConfig == null) {
            MethodCollector.o(75371);
            return;
        }

        // Each report key is fed from one FilterParams field in a fixed pairing. The pairing goes
        // by this table, not by matching names, so add or move keys by editing the table itself.
        jsonObject.put("reshape_smallface_rate", reshapeConfig.brightLevel);
        jsonObject.put("reshape_bigeye_rate", reshapeConfig.contrastLevel);
        jsonObject.put("reshape_thinnose_rate", reshapeConfig.saturationLevel);
        // The jaw rate is reported relative to 50. For example, a lipLevel of 70 gives 20, and 30
        // gives -20. Every other level is written unchanged.
        jsonObject.put("reshape_jaw_rate", reshapeConfig.lipLevel - 50);

        jsonObject.put("reshape_forehead_rate", reshapeConfig.eyeBrightLevel);
        jsonObject.put("reshape_mouth_rate", reshapeConfig.faceSlimLevel);
        jsonObject.put("reshape_canthus_rate", reshapeConfig.reserved11Level);
        jsonObject.put("reshape_smile_rate", reshapeConfig.reserved10Level);
        jsonObject.put("reshape_longnose_rate", reshapeConfig.eyeEnlargeLevel);
        jsonObject.put("reshape_cheekbone_rate", reshapeConfig.noseLevel);
        jsonObject.put("reshape_mandible_rate", reshapeConfig.jawLevel);
        jsonObject.put("reshape_philtrum_rate", reshapeConfig.sharpenLevel);
        jsonObject.put("reshape_narrowface_rate", reshapeConfig.blurLevel);
        jsonObject.put("reshape_brighteye_rate", reshapeConfig.vignetteLevel);
        jsonObject.put("reshape_whiteteeth_rate", reshapeConfig.grainLevel);
        jsonObject.put("reshape_blackeye_rate", reshapeConfig.blushLevel);
        jsonObject.put("reshape_wrinkle_rate", reshapeConfig.filterStrength);
        jsonObject.put("reshape_eyedistance_rate", reshapeConfig.smoothLevel);
        jsonObject.put("reshape_eyeupdown_rate", reshapeConfig.whitenLevel);
        jsonObject.put("reshape_needlejaw_rate", reshapeConfig.highlightLevel);
        jsonObject.put("reshape_vface_rate", reshapeConfig.shadowLevel);

        // The body_* keys take extraLevel1 to extraLevel9 in that order.
        jsonObject.put("body_whole_rate", reshapeConfig.extraLevel1);
        jsonObject.put("body_head_rate", reshapeConfig.extraLevel2);
        jsonObject.put("body_thinleg_rate", reshapeConfig.extraLevel3);
        jsonObject.put("body_leg_rate", reshapeConfig.extraLevel4);
        jsonObject.put("body_waist_rate", reshapeConfig.extraLevel5);
        jsonObject.put("body_chest_rate", reshapeConfig.extraLevel6);
        jsonObject.put("body_hip_rate", reshapeConfig.extraLevel7);
        jsonObject.put("body_arm_rate", reshapeConfig.extraLevel8);
        jsonObject.put("body_shoulder_rate", reshapeConfig.extraLevel9);
        MethodCollector.o(75371);
    }

    /**
     * Writes nothing unless looksName is non-empty, so a filter-only selection carries no looks
     * keys.
     */
    private void fillLooksInfo(JSONObject jsonObject) throws JSONException {
        MethodCollector.i(75373);
        if (!TextUtils.isEmpty(looksName)) {
            jsonObject.put("looks_create_source", looksCreateSource);
            jsonObject.put("looks", looksName);
            jsonObject.put("looks_id", looksId);

            jsonObject.put("looks_filter_rate", looksFilterRate);
            jsonObject.put("looks_repair_rate", looksRepairRate);

            jsonObject.put("looks_category", looksCategory);
            jsonObject.put("looks_category_id", looksCategoryId);
            // Overwrites any corner_mark that fillFilterInfo wrote, because fillReport runs this
            // step later.
            if (cornerMark != null && !cornerMark.isEmpty()) {
                jsonObject.put("corner_mark", cornerMark);
            }

            // is_activity is 0 when looksCategoryId is empty or not among activityTabIds, and 1
            // otherwise. For example, id "12" with tab ids [12, 30] gives 1. The empty check comes
            // first so that parseLong never sees an empty string.
            if ("".equals(looksCategoryId) || !activityTabIds.contains(Long.parseLong(looksCategoryId))) {
                jsonObject.put("is_activity", 0);
            } else {
                jsonObject.put("is_activity", 1);
            }

            jsonObject.put("library_page_type", libraryPageType);

            if (styleMakeupType != -1) {
                jsonObject.put("style_makeup_type", styleMakeupType);
            }

            if (looksIsDefault != -1) {
                jsonObject.put("looks_is_default", looksIsDefault);
            }

            if (looksContentType != null) {
                jsonObject.put("looks_content_type", looksContentType);
            }

            if (looksExtra != null) {
                Iterator<String> it = looksExtra.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    jsonObject.put(key, looksExtra.opt(key));
                }
            }

            // Applies the same main-page test as the filter step, but judges by looksCategory.
            // When both steps pass, they write the same location value.
            if (jsonObject.has("enter_from_page") && jsonObject.getString("enter_from_page").contains("main")) {
                if (looksCategory != null && !looksCategory.equals(FuCore.getInstance().getContext()
                        .getString(R.string.str_report_looks_category_unselect))) {
                    jsonObject.put("location", EffectIndexTracker.INSTANCE.getOriginalMusicType());
                }
            }

            // Looks up the effect by the looks id as a string. When it is found, is_music_looks is
            // added and is_vip_effect is replaced, judged by the effect's numeric id. When the id
            // is unknown, both keys keep whatever earlier steps wrote.
            EffectInfo2 effectInfo2 = EffectDataManager.INSTANCE.getEffectById(String.valueOf(looksId));
            if (effectInfo2 != null) {
                jsonObject.put("is_music_looks", PanelReporter.isMusicLooks(effectInfo2.getEffectExtra()));
                jsonObject.put("is_vip_effect", SubscribeConfig.INSTANCE.containsLooksResource(effectInfo2.getNumericId()) ? "1" : "0");
            }
        }
        MethodCollector.o(75373);
    }

    /**
     * Does nothing when given a null object. The three fill steps share one try block, so a
     * JSONException in any of them skips the remaining steps and the login and VIP flags. Keys
     * already put stay in the object. The error goes to ApmHelper and ErrorLogger and is not
     * rethrown.
     */
    public void fillReport(JSONObject reportJson) {
        MethodCollector.i(75369);
        if (reportJson == null) {
            MethodCollector.o(75369);
            return;
        }

        try {
            fillFilterInfo(reportJson);
            fillReshapeInfo(reportJson);
            fillLooksInfo(reportJson);

            // is_login and is_vip are the strings "1" or "0". They are written last, so they
            // override any same-named key copied from looksExtra.
            reportJson.put("is_login", EffectVipManager.INSTANCE.getProxy().isLogin() ? "1" : "0");
            reportJson.put("is_vip", SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser() ? "1" : "0");
        } catch (JSONException e) {
            ApmHelper.ensureNotReachHere(e);
            ErrorLogger.logException(e);
        }
        MethodCollector.o(75369);
    }

    /**
     * Chooses its output by looksName. If it is empty, only the slot-5 filter name, its id (when
     * non-zero) and the default flag are written. Otherwise only the looks name, id and default
     * flag are written. Unlike fillReport, it lets JSONException reach the caller and writes no
     * empty placeholders.
     */
    public void fillSimpleInfo(JSONObject reportJson) throws JSONException {
        MethodCollector.i(75372);
        if (TextUtils.isEmpty(looksName)) {
            Iterator<Map.Entry<Integer, FilterReportInfo>> iterator = filterInfoMap.entrySet().iterator();

            Map.Entry<Integer, FilterReportInfo> item;

            while (iterator.hasNext()) {
                item = iterator.next();
                switch (item.getKey()) {
                    case 5: {
                        reportJson.put("filter", item.getValue().filterName);
                        if (item.getValue().filterId != 0) {
                            reportJson.put("filter_id", item.getValue().filterId);
                        }
                        if (filterIsDefault != -1) {
                            reportJson.put("filter_is_default", filterIsDefault);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        } else {
            reportJson.put("looks", looksName);
            reportJson.put("looks_id", looksId);

            if (looksIsDefault != -1) {
                reportJson.put("looks_is_default", looksIsDefault);
            }
        }

        MethodCollector.o(75372);
    }

    /**
     * Appends each banner's tab id once, and ignores null or empty input. Ids are only ever added,
     * so the list keeps growing across calls. Each contains check scans the whole list.
     */
    public void addActivityTabIds(List<StyleBannerEntity> banners) {
        MethodCollector.i(75368);
        if (banners == null || banners.isEmpty()) {
            MethodCollector.o(75368);
            return;
        }

        for (StyleBannerEntity banner : banners) {
            if (!activityTabIds.contains(banner.getTabId())) {
                activityTabIds.add(banner.getTabId());
            }
        }
        MethodCollector.o(75368);
    }
}
