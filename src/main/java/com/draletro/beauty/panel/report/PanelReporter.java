/*
 * Builds and sends analytics events for the beauty and effects panel. Each public method collects
 * string key/value pairs for one user or automatic action, such as picking a filter, look,
 * fine-tuning, body or repair item, showing tips or collapsing a panel, and hands them to
 * EventReporter under a fixed event name. Shared private helpers derive the source and enter_from
 * pairs from deeplink flags, tab names and entry strings, so events from different entry points
 * use one mapping. Many methods also look up effect metadata through EffectDataManager and attach
 * subscription, login and VIP flags. Look and category events mark is_activity as 1 only for ids
 * first added through registerActivityTabs.
 */
package com.draletro.beauty.panel.report;

import android.text.TextUtils;

import com.bytedance.effect.EffectDataManager;
import com.bytedance.effect.data.EffectExtraInfo;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.effect.data.replicate.MediaType;
import com.lemon.dataprovider.DefaultEffectManager;
import com.lemon.dataprovider.download2.ExpiryChecker;
import com.lemon.dataprovider.reqeuest.SmoothABManager;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.report2.ReportChannel;
import com.draletro.beauty.report.music.EffectIndexTracker;
import com.draletro.beauty.shootsame.ShootSameReporter;
import com.draletro.beauty.monitor3.EffectVipManager;
import com.draletro.beauty.settings.ttsettings.module.StyleBannerEntity;
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig;
import com.lm.components.log.Logger;
import com.lm.components.subscribe.SubscribeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PanelReporter {
    private static final String TAG = "PanelReporter";

    /**
     * The click-way values fill the click_way key: click_screen and click_button appear only in
     * the panel-putaway events, and normal is the fixed value wherever else this class sets
     * click_way itself.
     */
    private static final String CLICK_WAY_NORMAL = "normal";
    private static final String CLICK_WAY_CLICK_SCREEN = "click_screen";
    private static final String CLICK_WAY_CLICK_BUTTON = "click_button";
    private static final String LOOKS_CATEGORY = "looks_category";
    private static final String LOOKS_CATEGORY_ID = "looks_category_id";
    private static final String FINETUNING = "finetuning";
    private static final String FINETUNING_ID = "finetuning_id";
    private static final String LOOKS = "looks";
    private static final String LOOKS_ID = "looks_id";
    private static final String FILTER = "filter";
    private static final String FILTER_ID = "filter_id";
    private static final String REPAIR = "repair";
    private static final String REPAIR_ID = "repair_id";
    private static final String BODY_NAME = "body_name";
    private static final String CLICK_WAY = "click_way";
    private static final String SOURCE = "source";
    private static final String ENTER_FROM = "enter_from";
    private static final String SCENE = "scene";
    private static final String ACTION = "action";
    private static final String CORNER_MARK = "corner_mark";
    private static final String MODEL = "model";
    private static final String TIPS = "tips";
    private static final String TIPS_NAME = "tips_name";
    private static final String RESOURCE_TYPE = "resource_type";
    private static final String FILTER_CATEGORY = "filter_category";
    private static final String FILTER_CATEGORY_ID = "filter_category_id";
    private static final String REPAIR_CATEGORY = "repair_category";
    private static final String IS_LOGIN = "is_login";
    private static final String IS_VIP = "is_vip";
    private static final String IS_ACTIVITY = "is_activity";

    private static final String ASSIST_MODE = "assist_mode";

    /**
     * Tab ids registered as activity tabs; look and category events compare a parsed categoryId
     * against this list to set is_activity to 1 or 0. Entries are only ever added, never removed,
     * so the list keeps growing for as long as the class stays loaded.
     */
    private static List<Long> activityTabIds = new ArrayList<>();

    /**
     * Adds each tab id that is not already present, so registering the same banner list twice
     * leaves no duplicates; a null or empty list is ignored. Membership uses List.contains, so
     * each add first does a linear scan of the list.
     */
    public static void registerActivityTabs(List<StyleBannerEntity> tabList) {
        if (tabList == null || tabList.isEmpty()) {
            return;
        }
        for (StyleBannerEntity tabInfoBean : tabList) {
            if (!activityTabIds.contains(tabInfoBean.getTabId())) {
                activityTabIds.add(tabInfoBean.getTabId());
                Logger.d(TAG, "setActivityTabList id: " + tabInfoBean.getTabId());
            }
        }
    }

    /**
     * Reports that a repair item was shown; unlike the click events, source is always the literal
     * "user" rather than a value from resolveSource.
     */
    public static void reportRepairShow(long effectId, String reportName){
        Map<String, String> params = new HashMap<>(2);
        params.put("repair", reportName);
        params.put(REPAIR_ID, effectId + "");
        params.put(SOURCE, "user");
        EventReporter.report("show_special_effect_repair",
                params, new ReportChannel[0]);
    }

    /**
     * The source argument is passed through unchanged, unlike the click events, which derive it
     * through resolveSource.
     */
    public static void reportTipsDisappear( String reportName, String source) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put(TIPS_NAME, reportName);
        params.put(SOURCE, source);
        EventReporter.report("disappear_effect_tips", params, new ReportChannel[0]);
    }

    /**
     * 显示特效tips的时机
     */
    public static void reportEffectTips(String reportName) {
        // Sends only the tips name, with an empty channel array, so no extra channel is named.
        Map<String, String> params = new HashMap<>(1);
        params.put("tips_name", reportName);
        EventReporter.report("show_effect_tips", params, new ReportChannel[0]);
    }

    /**
     * Nothing is sent when panelName is null or empty, because TextUtils.isEmpty covers both
     * cases; this event name is shared with reportPanelPutawayByButton, and only click_way tells
     * the two apart.
     */
    public static void reportPanelPutawayByScreen(String panelName) {
        if (!TextUtils.isEmpty(panelName)) {
            HashMap<String, String> params = new HashMap<>(2);
            params.put(RESOURCE_TYPE, panelName);
            params.put(CLICK_WAY, CLICK_WAY_CLICK_SCREEN);
            EventReporter.report("click_panel_putaway_option", params, new ReportChannel[0]);
        }
    }

    public static void reportPanelPutawayByButton(String panelName) {
        if (!TextUtils.isEmpty(panelName)) {
            HashMap<String, String> params = new HashMap<>(2);
            params.put(RESOURCE_TYPE, panelName);
            params.put(CLICK_WAY, CLICK_WAY_CLICK_BUTTON);
            EventReporter.report("click_panel_putaway_option", params, new ReportChannel[0]);
        }
    }

    public static void reportOriginalComparisonSetting() {
        EventReporter.report("click_original_comparision_setting");
    }

    /**
     * buildBaseParams contributes only click_way=normal, so that is the event's only parameter.
     */
    public static void reportBodyContrast() {
        EventReporter.report("click_special_effect_body_contrast", buildBaseParams());
    }

    public static void reportSwitchFilterWithSlide() {
        // Sends the event name with the extra channel constant and no parameters.
        EventReporter.report("switch_filter_with_slide", ReportChannel.TOUTIAO);
    }

    /**
     * Delegates with the deeplink flag false and no tab or entry string, so resolveSource gives
     * "user" and resolveEnterFromValue copies it, giving enter_from "user"; is_tips is reported as
     * the literal "n".
     */
    public static void reportNormalOption(String assistMode) {
        reportBeautyOptionClick(false, null, null, "n", assistMode);
    }

    /**
     * Same keys as reportFilterOption with no deeplink, tab or entry string, so source and
     * enter_from are both "user"; create_status is sent as an empty string.
     */
    public static void reportFilterOptionKey(String assistMode) {
        Map<String, String> params = buildSourceParams(false, null, false, null, assistMode);
        params.put("enter_from_page", "main");
        params.put("create_status", "");
        EventReporter.report("click_special_effect_filter_option", params);
    }

    /**
     * The status argument is reported as given under the key "click".
     */
    public static void reportBodyRestorePopup(String status) {
        Map<String, String> params = new HashMap<>(1);
        params.put("click", status);
        EventReporter.report("click_special_effect_body_restore_popup", params, ReportChannel.TOUTIAO);
    }

    /**
     * Uses the three-argument report form with the single key "board", set to "unfold" or "fold".
     */
    public static void reportLooksSwitchFilter(boolean unfold) {
        EventReporter.report("use_looks_switch_filter", "board", unfold ? "unfold" : "fold");
    }

    /**
     * isClickBeauty is passed in the deeplink position. When it is true, the source becomes the
     * tab, or "deeplink" if the tab is null or empty, and enter_from is then derived from
     * enterFrom. For example, true with tab "push_deeplink" and enterFrom "banner" gives source
     * "push_deeplink" and enter_from "banner_push".
     */
    public static void reportFilterOption(boolean isClickBeauty, String tab, String enterFrom, String assistMode) {
        Map<String, String> params = buildSourceParams(isClickBeauty, tab, false, enterFrom, assistMode);
        params.put("enter_from_page", "main");
        params.put("create_status", "");
        EventReporter.report("click_special_effect_filter_option", params);
    }

    /**
     * Same source mapping as reportFilterOption, but without the enter_from_page and create_status
     * keys.
     */
    public static void reportLooksOptionSimple(boolean isClickBeauty, String tab, String enterFrom,
                                               String assistMode) {
        EventReporter.report("click_special_effect_looks_option",
                buildSourceParams(isClickBeauty, tab, false, enterFrom, assistMode));
    }

    public static void reportFinetuningRestore() {
        EventReporter.report("click_special_effect_finetuning_restore", ReportChannel.TOUTIAO);
    }

    public static void reportBodyRestore() {
        EventReporter.report("click_special_effect_body_restore", ReportChannel.TOUTIAO);
    }

    /**
     * hasClick is passed in the default-flag position of buildSourceParams. When isClickBeauty is
     * false and hasClick is true, source and enter_from become "default" instead of "user".
     */
    public static void reportFinetuningOptionClick(boolean isClickBeauty, String tab,
                                                   String enterFrom, boolean hasClick,
                                                   String assistMode) {
        Map<String, String> params = buildSourceParams(isClickBeauty, tab, hasClick, enterFrom, assistMode);
        EventReporter.report("click_special_effect_finetuning_option", params, ReportChannel.TOUTIAO);
    }
    /**
     * Source mapping as in reportFilterOption: isClickBeauty acts as the deeplink flag and the
     * default flag is always false.
     */
    public static void reportRepairOptionClick(boolean isClickBeauty, String tab,
                                               String enterFrom, String assistMode) {
        Map<String, String> params = buildSourceParams(isClickBeauty, tab, false, enterFrom, assistMode);
        EventReporter.report("click_special_effect_repair_option", params,
                ReportChannel.TOUTIAO);
    }
    public static void reportBodyOptionClick(boolean isClickBeauty, String tab,
                                             String enterFrom, String assistMode) {
        Map<String, String> params = buildSourceParams(isClickBeauty, tab, false, enterFrom, assistMode);
        params.put(CLICK_WAY, CLICK_WAY_NORMAL);
        EventReporter.report("click_special_effect_body_option", params, ReportChannel.TOUTIAO);
    }

    /**
     * Local effects take their name from the getEffectName table and others from the remark name.
     * The reported value goes through adjustFinetuningValue, so some ids are shifted. The corner
     * mark is added only when the effect is limited-free and not yet purchased, and the login and
     * VIP flags are read at report time.
     */
    public static void reportFinetuningAdjust(EffectInfo2 effectInfo, int value) {
        long id = effectInfo.getEffectIdAsLong();
        // The id is narrowed to int for the table lookup; an id missing from the table yields an
        // empty name.
        String name = effectInfo.isLocal() ? getEffectName((int) id) : effectInfo.getRemarkName();
        Map<String, String> params = new HashMap<String, String>();
        // Example: effect id 90006 with value 80 reports value_result "30", while id 90001 with
        // value 80 reports "80".
        params.put("value_result", String.valueOf(adjustFinetuningValue(effectInfo, value)));
        params.put(FINETUNING, name);
        params.put(FINETUNING_ID, effectInfo.getEffectId());
        if (effectInfo != null) {
            if (SubscribeManager.Companion.getInstance().isLimitedFree(effectInfo.getEffectId())) {
                if (!SubscribeManager.Companion.getInstance().isPurchased(effectInfo.getEffectId())) {
                    params.put(CORNER_MARK, "限免");
                }
            }
            // is_vip_effect is "1" when SubscribeConfig lists the effect's numeric id among its
            // looks resources, otherwise "0".
            params.put("is_vip_effect", SubscribeConfig.INSTANCE.containsLooksResource(effectInfo.getNumericId()) ? "1" : "0");
        }
        params.put(IS_LOGIN, EffectVipManager.INSTANCE.getProxy().isLogin() ? "1" : "0");
        params.put(IS_VIP, SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser() ? "1" : "0");
        EventReporter.report("adjust_special_effect_finetuning",params, ReportChannel.TOUTIAO);
    }

    // These ids (and detail type 61) are reported relative to the slider midpoint
    private static int adjustFinetuningValue(EffectInfo2 effectInfo, int value) {
        // The id list is checked first, and the detail-type test applies only to effects not in
        // that list. Both branches subtract the same 50, so the result is value minus 50 if either
        // check matches.
        long id = effectInfo.getEffectIdAsLong();
        long detailType = effectInfo.getDetailType();

        if (id == 900097L
                || id == 900092L
                || id == 900066L
                || id == 900068L
                || id == 900069L
                || id == 900070L
                || id == 90006L
                || id == 90025L
                || id == 90022L
                || id == 90023L
                || id == 90014L
                || id == 90009L
                || id == 90007L
                || id == 90008L) {
            // Example: a value of 0 gives -50, 50 gives 0 and 100 gives 50.
            return value - 50;
        } else if (detailType == 61) {
            return value - 50;
        }

        // Every effect matched by neither test reports the raw value.
        return value;
    }

    /**
     * fromDeeplink and deeplinkSource feed resolveSource with the default flag fixed to false, so
     * the source is "user" or a deeplink value. isDefault here only decides whether the model key
     * is added.
     */
    public static void reportFinetuningClick(long id, String name, boolean isLocal, boolean fromDeeplink, String deeplinkSource, String enterFrom, boolean isDefault, boolean applyRedTip, String assistMode) {
        Map<String, String> params = buildSourceParams(fromDeeplink, deeplinkSource, false, enterFrom, assistMode);

        // The effect is looked up by its id string to read the detail type, numeric id and
        // subscription data.
        EffectInfo2 effectInfo = EffectDataManager.INSTANCE.getEffectById(String.valueOf(id));
        // For detail type 60 the id is replaced by the short code from getFinetuningIdCode, so
        // 900067 becomes "301". A type-60 effect whose id is not in that table reports an empty
        // finetuning_id.
        if (effectInfo != null && effectInfo.getDetailType() == 60) {
            params.put(FINETUNING_ID, getFinetuningIdCode((int) id));
        } else {
            params.put(FINETUNING_ID, "" + id);
        }

        String finetuningName = name;
        // When the smooth A/B switch is on and the effect's detail type is 3, the name comes from
        // SmoothABManager. Local effects still use the getEffectName table in the next put, so the
        // replacement reaches only non-local effects.
        if (SmoothABManager.INSTANCE.isApplySmoothAB() && effectInfo != null && effectInfo.getDetailType() == 3) {
            finetuningName = SmoothABManager.INSTANCE.getRemarkName();
        }
        params.put(FINETUNING, isLocal ? getEffectName((int) id) : finetuningName);
        params.put(CLICK_WAY, CLICK_WAY_NORMAL);
        if (SubscribeManager.Companion.getInstance().isLimitedFree(effectInfo.getEffectId())) {
            if (!SubscribeManager.Companion.getInstance().isPurchased(effectInfo.getEffectId())) {
                params.put(CORNER_MARK, "限免");
            }
        }
        params.put("is_vip_effect", SubscribeConfig.INSTANCE.containsLooksResource(effectInfo.getNumericId())? "1" : "0");
        params.put(IS_LOGIN, EffectVipManager.INSTANCE.getProxy().isLogin() ? "1" : "0");
        params.put(IS_VIP, SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser() ? "1" : "0");
        params.put("red_tips", applyRedTip ? "1" : "0");
        // model is the current default scene name and is sent only for default selections.
        if (isDefault) {
            params.put(MODEL, DefaultEffectManager.getInstance().getSceneName());
        }

        // EffectStatsSink is handed the map after every key is in place and before the event is
        // sent.
        EffectStatsSink.INSTANCE.reportParams(params);
        EventReporter.report("click_special_effect_finetuning", params, ReportChannel.TOUTIAO);
    }

    /**
     * Routes a click by effect type. Types 6, 7, 8, 9, 10 and 19 go to reportRepairClick with the
     * category from getRepairCategory, so type 7 gives "blusher". Other types go to the
     * body-detail event when ExpiryChecker reports the id as expired, and otherwise to the
     * fine-tuning event. applyRedTip reaches only the fine-tuning path.
     */
    public static void reportEffectClick(int type, long id, String name, boolean isLocal,
                                         boolean fromDeeplink, String deeplinkSource, String enterFrom, boolean isDefault,
                                         boolean applyRedTip, String assistMode) {
        if (type == 7 || type == 8 || type == 9 || type == 6 || type == 10 || type == 19) {
            String repairCategory = getRepairCategory(type);
            reportRepairClick(id, name, repairCategory, fromDeeplink, deeplinkSource, enterFrom, isDefault, assistMode);
        } else {
            // Id 90026 always takes the fine-tuning path, even when isExpired returns true for it.
            if (ExpiryChecker.INSTANCE.isExpired(id) && id != 90026L) {
                reportBodyDetailClick(id, fromDeeplink, false, deeplinkSource, enterFrom, isDefault, assistMode);
            } else {
                reportFinetuningClick(id, name, isLocal, fromDeeplink, deeplinkSource, enterFrom, isDefault, applyRedTip, assistMode);
            }
        }
    }

    /**
     * Passes false and nulls for the deeplink and entry arguments. Each of the three routes then
     * resolves source and enter_from to "user", while isDefault still controls the model key.
     */
    public static void reportEffectClickWithScene(int type, long id, String name, boolean isLocal,
                                                  boolean isDefault, boolean applyRedTip, String assistMode) {
        reportEffectClick(type, id, name, isLocal, false, null, null, isDefault, applyRedTip, assistMode);
    }

    /**
     * download_status is "1" only when the effect's download status equals 3. The effect's
     * position is reported under auto_download_status, and status is the fixed "success".
     */
    public static void reportEffectApplyResult(long totalTimeCost, String effectType, EffectInfo2 effectInfo) {
        HashMap<String, String> params = new HashMap(2);
        params.put("download_status", effectInfo.getDownloadStatus() == 3 ? "1" : "0");
        params.put("auto_download_status", String.valueOf(effectInfo.getPosition()));
        params.put("effect_type", effectType);
        params.put("effect_name", effectInfo.getRemarkName());
        params.put("status", "success");
        params.put("total_time_cost", String.valueOf(totalTimeCost));

        EventReporter.report("perf_effect_apply_result", params, new ReportChannel[0]);
    }

    /**
     * Maps five ids, 900066 to 900070, to the codes "300" to "304" in order; any other id returns
     * an empty string.
     */
    public static String getFinetuningIdCode(int id) {
        switch (id) {
            case 900066:
                return "300";
            case 900067:
                return "301";
            case 900068:
                return "302";
            case 900069:
                return "303";
            case 900070:
                return "304";
            default:
                return "";
        }
    }

    /**
     * Converts a local effect id into its report name. Ids not listed return "", which is then
     * sent as an empty name by the fine-tuning and body events.
     */
    public static String getEffectName(int id) {
        switch (id) {
            case 90001:
                return "thinface";
            case 90002:
                return "peelface";
            case 90003:
                return "小脸";
            case 90004:
                return "大眼";
            case 90005:
                return "瘦鼻";
            case 90006:
                return "下巴";
            case 90007:
                return "发际线";
            case 90008:
                return "长鼻";
            case 90009:
                return "嘴形";
            case 90010:
                return "微笑嘴角";
            case 90011:
                return "开眼角";
            case 90012:
                return "瘦颧骨";
            case 90013:
                return "瘦下颌骨";
            case 90014:
                return "缩人中";
            case 90015:
                return "亮眼";
            case 90016:
                return "白牙";
            case 90017:
                return "黑眼圈";
            case 90022:
                return "眼距";
            case 90023:
                return "眼睛上下移";
            case 90024:
                return "V脸";
            case 90025:
                return "尖下巴";
            case 90026:
                return "小头";
            case 90027:
                return "leg";
            case 90028:
                return "thinleg";
            case 90029:
                return "waist";
            case 90030:
                return "chest";
            case 90031:
                return "hip";
            case 90032:
                return "arm";
            case 90033:
                return "shoulder";
            case 90034:
                return "whole";
            case 90036:
                return "清晰";
            case 900018:
                return "祛法令纹";
            case 900092:
                return "眼睑下至";
            case 900097:
                return "瞳孔";
            case 900066:
                return "鼻子";
            case 900067:
                return "鼻梁";
            case 900068:
                return "鼻翼";
            case 900069:
                return "山根";
            case 900070:
                return "鼻头";
            default:
                return "";
        }
    }

    // 从面板去美体的事件
    public static void reportBodyDetailClick(long id, boolean fromDeeplink, boolean hasClick, String deeplinkSource, String enterFrom, boolean isDefault, String assistMode) {
        // hasClick is passed in the default-flag position, so true reports source "default" unless
        // fromDeeplink is set, in which case the deeplink rule wins.
        Map<String, String> params = buildSourceParams(fromDeeplink, deeplinkSource, hasClick, enterFrom, assistMode);
        // Body names come only from the getEffectName table, whether or not the effect is local;
        // an unlisted id sends an empty body_name.
        params.put(BODY_NAME, getEffectName((int) id));
        params.put(CLICK_WAY, CLICK_WAY_NORMAL);
        if (isDefault) {
            params.put(MODEL, DefaultEffectManager.getInstance().getSceneName());
        }

        EffectStatsSink.INSTANCE.reportParams(params);
        EventReporter.report("click_special_effect_body_detail",params, ReportChannel.TOUTIAO);
    }

    /**
     * Unlike reportFinetuningAdjust, the value is sent as given, with no shift.
     */
    public static void reportBodyDetailAdjust(long id, int value) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("value_result", String.valueOf(value));
        params.put(BODY_NAME, getEffectName((int) id));
        EventReporter.report("adjust_special_effect_body_detail",params, ReportChannel.TOUTIAO);
    }

    /**
     * type maps through getRepairCategory, so an unknown type gives an empty repair_category.
     */
    public static void reportRepairAdjust(int type, String id, String name, int value) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("value_result", String.valueOf(value));
        params.put(REPAIR, name);
        params.put(REPAIR_ID, id);
        params.put(REPAIR_CATEGORY, getRepairCategory(type));
        EventReporter.report("adjust_special_effect_repair", params, ReportChannel.TOUTIAO);
    }

    /**
     * repairCategory is used as given, and reportEffectClick computes it from the effect type.
     * isDefault only adds the model key; the source comes from the deeplink arguments or is
     * "user".
     */
    public static void reportRepairClick(long id, String name, String repairCategory, boolean fromDeeplink, String deeplinkSource, String enterFrom, boolean isDefault, String assistMode) {
        Map<String, String> params = buildSourceParams(fromDeeplink, deeplinkSource, false, enterFrom, assistMode);
        params.put(REPAIR, name);
        params.put(CLICK_WAY, CLICK_WAY_NORMAL);
        params.put(REPAIR_ID, id + "");
        params.put(REPAIR_CATEGORY, repairCategory);
        if (isDefault) {
            params.put(MODEL, DefaultEffectManager.getInstance().getSceneName());
        }

        EventReporter.report("click_special_effect_repair", params, ReportChannel.TOUTIAO);
    }

    /**
     * effectId is narrowed to int and mapped through getRepairCategory. The ids 201 to 206 and the
     * type codes 6 to 10 and 19 give a category name, so 204 gives "eyebrow", and any other id
     * gives "".
     */
    public static void reportRepairIconShow(long effectId, boolean hasTip, String tipName) {
        Map<String, String> params = buildBaseParams();
        params.put(ACTION, "show");
        params.put(REPAIR, getRepairCategory((int)effectId));
        params.put(TIPS, hasTip ? "1" : "0");
        params.put(TIPS_NAME, tipName);
        EventReporter.report("special_effect_repair_icon_action", params);
    }

    /**
     * Same keys as the show event; only the action value differs.
     */
    public static void reportRepairIconClick(long effectId, boolean hasTip, String tipName) {
        Map<String, String> params = buildBaseParams();
        params.put(ACTION, "click");
        params.put(REPAIR, getRepairCategory((int) effectId));
        params.put(TIPS, hasTip ? "1" : "0");
        params.put(TIPS_NAME, tipName);
        EventReporter.report("special_effect_repair_icon_action", params);
    }

    /**
     * Each category accepts two values, a small type code also tested in reportEffectClick and an
     * id in the 200s; for instance both 8 and 204 map to "eyebrow". Values that are not listed
     * fall out of the switch and return "".
     */
    public static String getRepairCategory(int id) {
        switch (id) {
            case 6:
            case 201:
                return "lipstick";
            case 203:
            case 7:
                return "blusher";
            case 8:
            case 204:
                return "eyebrow";
            case 9:
            case 202:
                return "repair_features";
            case 10:
            case 205:
                return "eye_makeup";
            case 19:
            case 206:
                return "pupil";
        }

        return "";
    }

    /**
     * Builds filter params with enterFrom "user" when swiping and "" otherwise. A swipe therefore
     * reports source and enter_from "user", while a tap reports "" for both because
     * resolveEnterFromValue maps an empty source to "".
     */
    public static void reportFilterClick(long id, String name, boolean isSwipe, String category, String categoryId, String assistMode) {
        Map<String, String> params = buildFilterParams(id, name, false, null, isSwipe ? "user" : "");
        params.put(SCENE, isSwipe ? "slide" : "click");
        params.put("enter_from_page", "main");
        params.put("create_status", "");
        params.put(FILTER_CATEGORY, category);
        params.put(FILTER_CATEGORY_ID, categoryId);
        // location is the original music type from EffectIndexTracker, turned into text by string
        // concatenation.
        params.put("location", EffectIndexTracker.INSTANCE.getOriginalMusicType() + "");
        params.put(MODEL, DefaultEffectManager.getInstance().getSceneName());
        params.put(ASSIST_MODE, assistMode);
        params.put("is_vip_effect", SubscribeConfig.INSTANCE.containsLooksResource(id) ? "1" : "0");
        params.put(IS_LOGIN, EffectVipManager.INSTANCE.getProxy().isLogin() ? "1" : "0");
        params.put(IS_VIP, SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser() ? "1" : "0");
        // The same limited-free and not-purchased check as the fine-tuning events, keyed by the id
        // as a string.
        if (SubscribeManager.Companion.getInstance().isLimitedFree(String.valueOf(id))
                && !SubscribeManager.Companion.getInstance().isPurchased(String.valueOf(id))) {
            params.put(CORNER_MARK, "限免");
        }

        EventReporter.report("click_special_effect_filter",params, ReportChannel.TOUTIAO);
    }

    // 从面板滤镜的事件
    public static void reportFilterSelect(long id, String name, boolean fromDeeplink, String tab, String enterFrom, boolean isSwipe,
                                          String category, String categoryId, String assistMode) {
        // Outside deeplinks the source is enterFrom itself. For example, "history" gives source
        // and enter_from "history", and "change_model" gives "change_model" for both.
        Map<String, String> params = buildFilterParams(id, name, fromDeeplink, tab, enterFrom);
        // Default and history entries, deeplinks and model changes report an empty scene; every
        // other entry reports slide or click from isSwipe.
        boolean isDefault = "default".equals(enterFrom) || "history".equals(enterFrom);
        if (fromDeeplink || isDefault || "change_model".equals(enterFrom)) {
            params.put(SCENE, "");
        } else {
            params.put(SCENE, isSwipe ? "slide" : "click");
        }
        params.put("enter_from_page", "main");
        params.put("create_status", "");
        params.put(ASSIST_MODE, assistMode);
        params.put(FILTER_CATEGORY, category);
        params.put(FILTER_CATEGORY_ID, categoryId);
        params.put("location", EffectIndexTracker.INSTANCE.getOriginalMusicType() + "");
        params.put(MODEL, DefaultEffectManager.getInstance().getSceneName());
        params.put("is_vip_effect", SubscribeConfig.INSTANCE.containsLooksResource(id) ? "1" : "0");
        params.put(IS_LOGIN, EffectVipManager.INSTANCE.getProxy().isLogin() ? "1" : "0");
        params.put(IS_VIP, SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser() ? "1" : "0");
        if (SubscribeManager.Companion.getInstance().isLimitedFree(String.valueOf(id))
                && !SubscribeManager.Companion.getInstance().isPurchased(String.valueOf(id))) {
            params.put(CORNER_MARK, "限免");
        }

        EventReporter.report("click_special_effect_filter",params, ReportChannel.TOUTIAO);
    }

    public static void reportFilterApply(long id, String name, String category, String categoryId, String assistMode) {
        // A null enterFrom makes the source null. resolveEnterFromValue still returns "" because
        // its "operation" test checks for null first, and both keys are then replaced with "auto".
        Map<String, String> params = buildFilterParams(id, name, false, null, null);
        params.put(SCENE, "");
        params.put(SOURCE, "auto");
        params.put(ENTER_FROM, "auto");
        params.put("enter_from_page", "main");
        params.put("create_status", "");
        params.put(FILTER_CATEGORY, category);
        params.put(FILTER_CATEGORY_ID, categoryId);
        params.put(MODEL, DefaultEffectManager.getInstance().getSceneName());
        // This automatic path reads the transfer music type for location, while the click paths
        // read the original music type.
        params.put("location", EffectIndexTracker.INSTANCE.getTransferMusicType() + "");
        params.put(ASSIST_MODE, assistMode);
        params.put("is_vip_effect", SubscribeConfig.INSTANCE.containsLooksResource(id) ? "1" : "0");
        params.put(IS_LOGIN, EffectVipManager.INSTANCE.getProxy().isLogin() ? "1" : "0");
        params.put(IS_VIP, SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser() ? "1" : "0");
        if (SubscribeManager.Companion.getInstance().isLimitedFree(String.valueOf(id))
                && !SubscribeManager.Companion.getInstance().isPurchased(String.valueOf(id))) {
            params.put(CORNER_MARK, "限免");
        }
        EventReporter.report("click_special_effect_filter",params, ReportChannel.TOUTIAO);
    }

    /**
     * Same source and enter_from mapping as buildSourceParams, built inline next to the category
     * keys. The scene is empty for deeplink or default clicks, and the resolved source is logged
     * before sending.
     */
    public static void reportFilterCategoryClick(String categoryName, String categoryId, boolean fromDeeplink, String tab,
                                                 boolean isDefault, boolean isSwipe, String enterFrom, String assistMode) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put(FILTER_CATEGORY, categoryName);
        params.put(FILTER_CATEGORY_ID, categoryId);
        params.put(CLICK_WAY, CLICK_WAY_NORMAL);
        String source = resolveSource(fromDeeplink, tab, isDefault);
        params.put(SOURCE, source);
        params.put(ENTER_FROM, resolveEnterFromValue(enterFrom, source));
        if (fromDeeplink || isDefault) {
            params.put(SCENE, "");
        } else {
            params.put(SCENE, isSwipe ? "slide" : "click");
        }
        Logger.i(TAG, "source:" + params.get(SOURCE));
        params.put("enter_from_page", "main");
        params.put("create_status", "");
        params.put(ASSIST_MODE, assistMode);
        EventReporter.report("click_special_effect_filter_category", params);
    }

    /**
     * Starting map for most events, holding only click_way=normal; callers add or override keys
     * after it.
     */
    private static Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<String, String>(2);
        params.put(CLICK_WAY, CLICK_WAY_NORMAL);
        return params;
    }

    /**
     * The third flag goes to resolveSource's default position, whatever the caller calls it, and
     * callers pass hasClick or defaultSource there. The result holds click_way, source, enter_from
     * and assist_mode.
     */
    private static Map<String, String> buildSourceParams(boolean fromDeeplink, String tab, boolean isDefault, String enterFrom, String assistMode) {
        Map<String, String> params = buildBaseParams();
        String source = resolveSource(fromDeeplink, tab, isDefault);
        params.put(SOURCE, source);
        // enter_from depends on the source just resolved, so the source has to be computed first.
        params.put(ENTER_FROM, resolveEnterFromValue(enterFrom, source));
        params.put(ASSIST_MODE, assistMode);
        return params;
    }

    /**
     * Deeplink wins over default: a deeplink with tab "icon_deeplink" gives "icon_deeplink" even
     * when isDefault is true, and a deeplink with a null or empty tab gives "deeplink". Without a
     * deeplink the result is "default" or "user".
     */
    private static String resolveSource(boolean fromDeeplink, String tab, boolean isDefault) {
        String source = "";
        if (fromDeeplink) {
            if (tab == null || tab.isEmpty()) {
                source = "deeplink";
            } else {
                source = tab;
            }
        } else if (isDefault) {
            source = "default";
        } else {
            source = "user";
        }
        return source;
    }

    /**
     * Maps a source to the reported entry value. Plain sources are copied, some deeplink sources
     * append a suffix to enterFrom, and some pass enterFrom through. Any other source, including
     * "deeplink", "auto", "" or null, gives "". Because suffixes use string concatenation, a null
     * enterFrom with source "shortcut" gives "null_shortcut".
     */
    private static String resolveEnterFromValue(String enterFrom, String source) {
        String enterFromValue = "";
        if ("user".equals(source) || "default".equals(source)
                || "history".equals(source) || "launch".equals(source)) {
            // these sources are reported as they are
            enterFromValue = source;
        } else if ("h5_deeplink".equals(source)) {
            enterFromValue = enterFrom + "_h5";
        } else if ("push_deeplink".equals(source)) {
            enterFromValue = enterFrom + "_push";
        } else if ("splash_deeplink".equals(source)) {
            enterFromValue = enterFrom + "_splash";
        } else if("icon_deeplink".equals(source)) {
            enterFromValue = source;
        } else if ("shortcut".equals(source)) {
            enterFromValue = enterFrom + "_shortcut";
        } else if ("homepage_deeplink".equals(source)) {
            enterFromValue = enterFrom;
        } else if (source != null && source.contains("operation")) {
            enterFromValue = enterFrom;
        } else if ("change_model".equals(source)) {
            enterFromValue = enterFrom;
        }
        return enterFromValue;
    }

    /**
     * Filter and look events use resolveFilterSource instead of resolveSource, so outside
     * deeplinks the caller's entry string itself becomes the source.
     */
    private static Map<String, String> buildFilterParams(long id, String name, boolean fromDeeplink, String tab, String enterFrom) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put(CLICK_WAY, CLICK_WAY_NORMAL);
        params.put(FILTER_ID, id + "");
        params.put(FILTER, name);
        String source = resolveFilterSource(fromDeeplink, tab, enterFrom);
        params.put(SOURCE, source);
        params.put(ENTER_FROM, resolveEnterFromValue(enterFrom, source));
        return params;
    }

    /**
     * Same deeplink rule as resolveSource but without the default or user choice: a non-deeplink
     * call returns enterFrom as it is, possibly null.
     */
    private static String resolveFilterSource(boolean fromDeeplink, String tab, String enterFrom) {
        if (fromDeeplink) {
            return tab == null || tab.isEmpty() ? "deeplink" : tab;
        }
        return enterFrom;
    }

    /**
     * Picks one of two event names by the flag; both carry the same two keys.
     */
    public static void reportLooksButtonClick(boolean isFilterButton, long id, String name) {
        Map<String, String> params = new HashMap<String, String>(2);
        params.put(LOOKS_ID, String.valueOf(id));
        params.put(LOOKS, name);
        if (isFilterButton) {
            EventReporter.report("click_looks_filter_button",params);
        } else {
            EventReporter.report("click_looks_repair_button",params);
        }
    }

    /**
     * No subscription flags or is_activity are added here, and the map is sent directly. scene is
     * empty for deeplink, history or change_model entries.
     */
    public static void reportLooksClick(long id, String name, boolean fromDeeplink, String tab, String enterFrom, boolean isSwipe, String categoryId, String category) {
        boolean isHistory = "history".equals(enterFrom);
        Map<String, String> params = new HashMap<String, String>(7);
        params.put(LOOKS, name);
        params.put(LOOKS_ID, String.valueOf(id));

        params.put(CLICK_WAY, CLICK_WAY_NORMAL);
        String source = resolveFilterSource(fromDeeplink, tab, enterFrom);
        params.put(SOURCE, source);
        params.put(ENTER_FROM, resolveEnterFromValue(enterFrom, source));

        if (fromDeeplink || isHistory || "change_model".equals(enterFrom)) {
            params.put(SCENE, "");
        } else {
            params.put(SCENE, isSwipe ? "slide" : "click");
        }
        params.put(LOOKS_CATEGORY_ID, categoryId);
        params.put(LOOKS_CATEGORY, category);
        params.put(MODEL, DefaultEffectManager.getInstance().getSceneName());
        params.put("location", EffectIndexTracker.INSTANCE.getOriginalMusicType() + "");
        // style_makeup_type is added only when the effect and its unzip info both exist and the
        // type is not -1; is_music_looks needs only the effect.
        EffectInfo2 effectInfo = EffectDataManager.INSTANCE.getEffectById(String.valueOf(id));
        if (effectInfo != null) {
            EffectExtraInfo extraInfo = effectInfo.getUnzipInfo();
            if (extraInfo != null) {
                int styleMakeupType = extraInfo.getStyleMakeupType();
                if (styleMakeupType != -1) {
                    params.put("style_makeup_type", String.valueOf(styleMakeupType));
                }
            }
            params.put("is_music_looks", isMusicLooks(effectInfo.getEffectExtra()));
        }

        // EffectStatsSink receives the look id and the finished map just before the event is sent.
        EffectStatsSink.INSTANCE.fillPublishInfo(id, params);
        EventReporter.report("click_special_effect_looks",params, ReportChannel.TOUTIAO);
    }

    /**
     * Automatic look application: source and enter_from are fixed to "auto" and the scene is
     * empty.
     */
    public static void reportLooksAutoClick(long id, String name, String categoryId, String category) {
        String model = DefaultEffectManager.getInstance().getSceneName();

        Map<String, String> params = new HashMap<String, String>(9);
        params.put(LOOKS, name);
        params.put(LOOKS_ID, String.valueOf(id));
        params.put(CLICK_WAY, CLICK_WAY_NORMAL);
        params.put(SOURCE, "auto");
        params.put(ENTER_FROM, "auto");
        params.put(SCENE, "");
        params.put(LOOKS_CATEGORY_ID, categoryId);
        params.put(LOOKS_CATEGORY, category);
        params.put(MODEL, model);
        EffectInfo2 effectInfo = EffectDataManager.INSTANCE.getEffectById(String.valueOf(id));
        if (effectInfo != null) {
            EffectExtraInfo extraInfo = effectInfo.getUnzipInfo();
            if (extraInfo != null) {
                int styleMakeupType = extraInfo.getStyleMakeupType();
                if (styleMakeupType != -1) {
                    params.put("style_makeup_type", String.valueOf(styleMakeupType));
                }
            }
            params.put("is_music_looks", isMusicLooks(effectInfo.getEffectExtra()));
        }
        params.put("location", EffectIndexTracker.INSTANCE.getOriginalMusicType() + "");

        // The map is copied into a JSONObject so that is_activity can be sent as a number. If a
        // JSONException occurs, the plain map is sent instead, without is_activity.
        try {
            JSONObject dataJson = new JSONObject();
            for (String key : params.keySet()) {
                dataJson.put(key, params.get(key));
            }
            // is_activity is 1 only when categoryId is a non-empty string whose parsed long is in
            // activityTabIds. For example, with tab 12 registered, "12" gives 1, while "" or null
            // gives 0.
            if (categoryId != null && !"".equals(categoryId)
                    && activityTabIds.contains(Long.parseLong(categoryId))) {
                dataJson.put(IS_ACTIVITY, 1);
            } else {
                dataJson.put(IS_ACTIVITY, 0);
            }
            EventReporter.report("click_special_effect_looks",dataJson, ReportChannel.TOUTIAO);
        } catch (JSONException e){
            e.printStackTrace();
            EventReporter.report("click_special_effect_looks",params, ReportChannel.TOUTIAO);
        }
    }

    /**
     * The source is "default" or "user" from isDefault, and enter_from is always "user". The
     * corner mark is the caller's string and is added only when it is non-empty.
     */
    public static void reportLooksClickWithSource(long id, String name, boolean isDefault, boolean sourceIsSwipe, String categoryId, String category,
                                                  String cornerContreller, String assistMode) {
        String model = DefaultEffectManager.getInstance().getSceneName();

        Map<String, String> params = new HashMap<String, String>(9);
        params.put(LOOKS, name);
        params.put(LOOKS_ID, String.valueOf(id));

        params.put(CLICK_WAY, CLICK_WAY_NORMAL);
        params.put(SOURCE, resolveDefaultSource(isDefault));
        params.put(ENTER_FROM, "user");
        params.put(ASSIST_MODE, assistMode);
        params.put(MODEL, model);
        if (isDefault) {
            params.put(SCENE, "");
        } else {
            params.put(SCENE, sourceIsSwipe ? "slide" : "click");
        }
        params.put(LOOKS_CATEGORY_ID, categoryId);
        params.put(LOOKS_CATEGORY, category);
        if (cornerContreller != null && !cornerContreller.isEmpty()) {
            params.put(CORNER_MARK, cornerContreller);
        }
        EffectInfo2 effectInfo = EffectDataManager.INSTANCE.getEffectById(String.valueOf(id));
        if (effectInfo != null) {
            EffectExtraInfo extraInfo = effectInfo.getUnzipInfo();
            if (extraInfo != null) {
                int styleMakeupType = extraInfo.getStyleMakeupType();
                if (styleMakeupType != -1) {
                    params.put("style_makeup_type", String.valueOf(styleMakeupType));
                }
            }
            params.put("is_music_looks", isMusicLooks(effectInfo.getEffectExtra()));
            // is_vip_effect here checks getEffectIdAsLong, not getNumericId as in the fine-tuning
            // events.
            params.put("is_vip_effect", SubscribeConfig.INSTANCE.containsLooksResource(effectInfo.getEffectIdAsLong()) ? "1" : "0");
        }
        params.put("location", EffectIndexTracker.INSTANCE.getOriginalMusicType() + "");

        // The login and VIP flags are put after fillPublishInfo, so they replace any same-named
        // keys it may add.
        EffectStatsSink.INSTANCE.fillPublishInfo(id, params);
        params.put(IS_LOGIN, EffectVipManager.INSTANCE.getProxy().isLogin() ? "1" : "0");
        params.put(IS_VIP, SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser() ? "1" : "0");
        // Same JSON conversion, is_activity rule and map fallback as reportLooksAutoClick.
        try {
            JSONObject dataJson = new JSONObject();
            for (String key : params.keySet()) {
                dataJson.put(key, params.get(key));
            }
            if (categoryId != null && !"".equals(categoryId)
                    && activityTabIds.contains(Long.parseLong(categoryId))) {
                dataJson.put(IS_ACTIVITY, 1);
            } else {
                dataJson.put(IS_ACTIVITY, 0);
            }
            EventReporter.report("click_special_effect_looks",dataJson, ReportChannel.TOUTIAO);
        } catch (JSONException e){
            e.printStackTrace();
            EventReporter.report("click_special_effect_looks",(Map) params, ReportChannel.TOUTIAO);
        }
    }

    /**
     * The final source and enter_from are always "user", whatever the deeplink, tab and entry
     * arguments are.
     */
    public static void reportLooksOptionClick(boolean fromDeeplink, String tab, String enterFrom, String categoryId, String category, String id, String name, String assistMode) {
        Map<String, String> params = buildSourceParams(fromDeeplink, tab, false, enterFrom, assistMode);
        params.put(SOURCE, "user");
        params.put(ENTER_FROM, "user");
        params.put(LOOKS_CATEGORY, category);
        params.put(LOOKS_CATEGORY_ID, categoryId);
        params.put("looks", name);
        params.put("looks_id", id);
        EventReporter.report("click_special_effect_looks_option", params);
    }

    /**
     * Sends the four look fields as given, with no click_way, source or channel.
     */
    public static void reportLooksOptionShow(String looks, String looksId, String looksCategory, String looksCategoryId) {
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("looks", looks);
        params.put("looks_id", looksId);
        params.put("looks_category", looksCategory);
        params.put("looks_category_id", looksCategoryId);
        EventReporter.report("show_special_effect_looks_option", params, new ReportChannel[0]);
    }

    /**
     * Returns "1" when the extra JSON has a non-zero volumeControl value, and "0" when it is zero,
     * absent or not numeric. Text that fails to parse is logged and also gives "0". For example,
     * {"volumeControl":1} gives "1".
     */
    public static String isMusicLooks(String effectExtra) {
        try {
            JSONObject extraJson = new JSONObject(effectExtra);
            return extraJson.optInt("volumeControl") != 0 ? "1" : "0";
        } catch (Exception e) {
            Logger.e(TAG, "GalleryReportImpl with exception: " + e);
            return "0";
        }
    }

    /**
     * defaultSource sets the source to "default" when true and to "user" otherwise; no deeplink is
     * involved.
     */
    public static void reportLooksOptionFromPanel(boolean defaultSource, String assistMode) {
        EventReporter.report("click_special_effect_looks_option",
                buildSourceParams(false, null, defaultSource, null, assistMode));
    }

    /**
     * Equivalent to resolveSource without a deeplink: "default" when isDefault is true, otherwise
     * "user".
     */
    private static String resolveDefaultSource(boolean isDefault) {
        return resolveSource(false, null, isDefault);
    }

    /**
     * isClickBeauty is passed as the deeplink flag, and isTip is sent unchanged as is_tips.
     */
    public static void reportBeautyOptionClick(boolean isClickBeauty, String tab, String enterFrom, String isTip, String assistMode) {
        Map<String, String> params = buildSourceParams(isClickBeauty, tab, false, enterFrom, assistMode);
        params.put("is_tips", isTip);
        EventReporter.report("click_special_effect_beauty_option", params);
    }

    public static void reportLooksUsage(String looksID, String looksName,
                                        String categoryID, String categoryName,
                                        String scene, String clickWay, String action,
                                        String createSource, int createType, String ogcId) {
        // Any createType other than the video value is reported as a picture. The entry page is
        // fixed to "main", so ogc_id is never added on this path, and no extra keys are merged.
        reportLooksFavour(looksID, looksName, categoryID, categoryName, scene, clickWay, action,
                createSource, "main", "", (createType == MediaType.VIDEO.getValue() ? MediaType.VIDEO : MediaType.PIC).getReportName(), ogcId, null);
    }

    public static void reportLooksFavour(String looksID, String looksName,
                                         String categoryID, String categoryName,
                                         String scene, String clickWay, String action,
                                         String createSource,
                                         String entereFromPage, String enterFromTab,
                                         String mediaType, String ogcId, JSONObject extra) {
        // Keys are put in order and later puts win: extra keys overwrite any same-named key set
        // above, and ShootSameReporter.fillArgusMap receives the final map last.
        // looks_content_type is omitted when mediaType is null, and ogc_id is sent only for the
        // "ogc_page" entry page.
        Map<String, String> params = new HashMap<>(8);

        params.put("looks_id", looksID);
        params.put("looks", looksName);
        params.put("looks_category_id", categoryID);
        params.put("looks_category", categoryName);
        params.put("scene", scene);
        params.put("click_way", clickWay);
        params.put("action", action);

        EffectInfo2 info = EffectDataManager.INSTANCE.getEffectById(looksID);
        String source = "";
        if (info != null) {
            switch (info.getCategory()){
                case 2:
                    source="ugc_local";
                    break;
                case 3:
                    source="ugc_publish";
                    break;
                default:
                    source="platform";
                    break;
            }
        }
        params.put("looks_create_source", source);

        params.put("enter_from_page", entereFromPage);
        params.put("enter_from_tab", enterFromTab);
        params.put("looks_create_source", createSource);
        if (mediaType != null) {
            params.put("looks_content_type", mediaType);
        }

        if ("ogc_page".equals(entereFromPage)) {
            params.put("ogc_id", ogcId);
        }

        if (extra != null) {
            Iterator<String> it = extra.keys();
            while (it.hasNext()) {
                String key = it.next();
                params.put(key, extra.optString(key));
            }
        }
        ShootSameReporter.INSTANCE.fillArgusMap(params, false, looksID);

        EventReporter.report("favour_special_effect_looks", params);
    }

    /**
     * Category click built directly as JSON, with is_activity following the look-event rule. On a
     * JSONException only a stack trace is printed and no event is sent.
     */
    public static void reportCategoryClickJson(String categoryName, String categoryId, boolean fromDeeplink, String tab, boolean isDefault, boolean isSwipe, String enterFrom, String assistMode) {
        try {

            JSONObject dataJson = new JSONObject();
            dataJson.put(LOOKS_CATEGORY, categoryName);
            dataJson.put(LOOKS_CATEGORY_ID, categoryId);
            dataJson.put(CLICK_WAY, CLICK_WAY_NORMAL);
            String source = resolveSource(fromDeeplink, tab, isDefault);
            dataJson.put(SOURCE, source);
            dataJson.put(ENTER_FROM, resolveEnterFromValue(enterFrom, source));
            dataJson.put(ASSIST_MODE, assistMode);
            if (fromDeeplink || isDefault) {
                dataJson.put(SCENE, "");
            } else {
                dataJson.put(SCENE, isSwipe ? "slide" : "click");
            }
            if (categoryId != null && !"".equals(categoryId)
                    && activityTabIds.contains(Long.parseLong(categoryId))) {
                dataJson.put(IS_ACTIVITY, 1);
            } else {
                dataJson.put(IS_ACTIVITY, 0);
            }
            Logger.i(TAG, "source:"+dataJson.get(SOURCE));

            EventReporter.report("click_special_effect_looks_category",dataJson, ReportChannel.TOUTIAO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Automatic category selection: source and enter_from are "auto" and the scene is empty.
     * is_activity follows the look-event rule, and a JSONException means no event is sent.
     */
    public static void reportLooksCategory(String categoryName, String categoryID, String sourceType) {
        try {

            JSONObject dataJson = new JSONObject();
            dataJson.put(LOOKS_CATEGORY, categoryName);
            dataJson.put(LOOKS_CATEGORY_ID, categoryID);
            dataJson.put(CLICK_WAY, CLICK_WAY_NORMAL);
            dataJson.put(SOURCE, "auto");
            dataJson.put(ENTER_FROM, "auto");
            dataJson.put(SCENE, "");
            Logger.i(TAG, "source:"+dataJson.get(SOURCE));

            if (categoryID != null && !"".equals(categoryID)
                    && activityTabIds.contains(Long.parseLong(categoryID))) {
                dataJson.put(IS_ACTIVITY, 1);
            } else {
                dataJson.put(IS_ACTIVITY, 0);
            }
            EventReporter.report("click_special_effect_looks_category",dataJson, ReportChannel.TOUTIAO);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
