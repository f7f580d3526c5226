/*
 * Turns editing actions into analytics events. Most report methods fill a fresh string map with
 * event fields and add shared source and enter_from values from buildCommonParams. Filter,
 * looks-selection and fine-tuning events also get subscription flags, and each map goes to
 * EventReporter under a fixed event name. Three setters hold context between calls: a
 * pending-scene flag, an entry path and a source tag. buildCommonParams reads all three and clears
 * the pending flag, so methods that also use the flag for their scene field must read it before
 * that call. The three auto variants write source and enter_from as auto themselves.
 */
package com.draletro.beauty.albumimport.report;

import com.bytedance.corecamera.camera.helper.EffectTouchReportHelper;
import com.bytedance.effect.EffectDataManager;
import com.bytedance.effect.data.EffectExtraInfo;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.effect.data.replicate.MediaType;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.lite.creator.preview.CreatorReporter;
import com.lemon.dataprovider.reqeuest.SmoothABManager;
import com.lemon.faceu.common.core.FuCore;
import com.draletro.beauty.shootsamecamera.style.data.LooksSourceHelper;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.report2.ReportChannel;
import com.draletro.beauty.report.music.EffectIndexTracker;
import com.draletro.beauty.panel.report.EffectStatsSink;
import com.draletro.beauty.panel.report.PanelReporter;
import com.lm.components.log.Logger;
import com.draletro.beauty.monitor3.EffectVipManager;
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig;
import com.lm.components.passport.PassportManager;
import com.lm.components.subscribe.SubscribeManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EffectReporterImpl implements EffectReporter {

    /**
     * Set through setPendingScene and cleared by buildCommonParams. While true, scene is written
     * empty and source comes from sourceTag instead of user or default.
     */
    private boolean pendingScene;
    /**
     * Consulted only while pendingScene is true; a null or empty tag makes resolveSource fall back
     * to deeplink.
     */
    private String sourceTag = "";
    /**
     * Base that resolveEnterFrom suffixes or passes through for deeplink-like sources; it starts
     * empty.
     */
    private String enterFrom = "";

    /**
     * Returns a fresh map holding click_way album plus the id under the given key. For example,
     * key looks_id and id 42 give looks_id "42".
     */
    private Map<String, String> mapWithIdParam(String key, long id) {
        MethodCollector.i(81525);

        Map<String, String> params = new HashMap<>(2);
        params.put("click_way", "album");
        params.put(key, String.valueOf(id));

        MethodCollector.o(81525);
        return params;
    }

    /**
     * Returns a fresh mutable map holding only click_way album, so callers can keep adding fields
     * to it.
     */
    private Map<String, String> baseClickParams() {
        MethodCollector.i(81526);

        Map<String, String> baseParams = new HashMap<>(1);
        baseParams.put("click_way", "album");

        MethodCollector.o(81526);
        return baseParams;
    }

    /**
     * Returns a fresh mutable map holding only the compile value, so common params can be merged
     * into it.
     */
    private Map<String, String> compileParam(String compile) {
        MethodCollector.i(81527);

        Map<String, String> compileParam = new HashMap<>(1);
        compileParam.put("compile", compile);

        MethodCollector.o(81527);
        return compileParam;
    }

    /**
     * Resolves source from the pending flag, sourceTag and isDefault, then derives enter_from from
     * enterFrom and that source. Example: pendingScene true, sourceTag push_deeplink and enterFrom
     * gallery give source push_deeplink and enter_from gallery_push. The next call, with the flag
     * now false and isDefault false, gives user and user.
     */
    private Map<String, String> buildCommonParams(boolean isDefault) {
        MethodCollector.i(81539);

        Map<String, String> commonParams = new HashMap<>(2);
        String importSource = resolveSource(pendingScene, sourceTag, isDefault);
        commonParams.put("source", importSource);
        commonParams.put("enter_from", resolveEnterFrom(enterFrom, importSource));

        // Clearing here limits the pending context to a single report, so any method that reads
        // pendingScene must do so before calling this.
        pendingScene = false;

        MethodCollector.o(81539);
        return commonParams;
    }

    @Override
    public void reportRescueIconClick(Map<String, String> params) {
        MethodCollector.i(81535);

        // The caller's map itself, not a copy, goes to appendCreatorParamsToMap and then to
        // EventReporter. No common params are added and the pending flag is left as it is.
        CreatorReporter.INSTANCE.appendCreatorParamsToMap(params);
        EventReporter.report("click_rescue_icon", params);

        MethodCollector.o(81535);
    }

    @Override
    public void reportFilterByCode(int type, long effectIdAsLong, String name, boolean fromSlide, String category, String categoryId) {
        MethodCollector.i(81536);

        // Type 15 produces no event, and this early return still calls the exit marker so the i
        // and o calls stay paired.
        if (type == 15) {
            MethodCollector.o(81536);
            return;
        }

        reportFilter(effectIdAsLong, name, fromSlide, category, categoryId);

        MethodCollector.o(81536);
    }

    @Override
    public void reportFilter(long effectIdAsLong, String name, boolean fromSlide, String category, String categoryId) {
        MethodCollector.i(81513);

        Map<String, String> params = new HashMap<>(3);
        params.put("enter_from_page", "main");
        params.put("create_status", "");
        params.put("click_way", "album");
        params.put("filter", name);
        params.put("filter_id", String.valueOf(effectIdAsLong));
        // Read before buildCommonParams on the next line clears pendingScene: a pending scene
        // gives an empty scene, otherwise slide or click by fromSlide.
        params.put("scene", pendingScene ? "" : fromSlide ? "slide" : "click");
        // With isDefault false, source is the source tag (or deeplink) when pending, and user
        // otherwise.
        params.putAll(buildCommonParams(false));
        params.put("filter_category", category);
        params.put("filter_category_id", categoryId);
        // Appending an empty string turns the music type value into text.
        params.put("location", EffectIndexTracker.INSTANCE.getOriginalMusicType() + "");

        // corner_mark is added only for an effect that is limited-free and not yet purchased;
        // otherwise the key is absent rather than empty.
        if (SubscribeManager.Companion.getInstance().isLimitedFree(String.valueOf(effectIdAsLong)) &&
                !SubscribeManager.Companion.getInstance().isPurchased(String.valueOf(effectIdAsLong))) {
            params.put("corner_mark", "限免");
        }
        // The three flags are written as "1" or "0". Login state comes from EffectVipManager's
        // proxy here, while reportFinetuning asks PassportManager.
        params.put("is_vip_effect", SubscribeConfig.INSTANCE.containsLooksResource(effectIdAsLong) ? "1" : "0");
        params.put("is_login", EffectVipManager.INSTANCE.getProxy().isLogin() ? "1" : "0");
        params.put("is_vip", SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser() ? "1" : "0");
        EventReporter.report("click_special_effect_filter", params);
        MethodCollector.o(81513);
    }

    @Override
    public void reportFinetuning(String remarkName, String enName, long id, boolean hasRedTip) {
        MethodCollector.i(81519);

        Map<String, String> params = new HashMap<>(3);
        params.put("finetuning", remarkName);
        try {
            EffectInfo2 effectInfo = EffectDataManager.INSTANCE.getEffectById(enName);
            // When the smooth AB test applies and the effect's detail type is 3, the remark name
            // replaces the finetuning value set just above.
            if(SmoothABManager.INSTANCE.isApplySmoothAB() && effectInfo != null && effectInfo.getDetailType() == 3) {
                params.put("finetuning",SmoothABManager.INSTANCE.getRemarkName());
            }
            // For detail type 60, enName is parsed as an int and mapped, so "900068" becomes "302"
            // and an id outside the mapped five becomes an empty string. A non-numeric enName
            // throws here, which jumps to the catch and skips the VIP and corner-mark fields
            // below.
            if (effectInfo != null && effectInfo.getDetailType() == 60) {
                final String fId = mapFinetuningId(Integer.parseInt(enName));
                params.put("finetuning_id", fId);
            } else {
                params.put("finetuning_id", enName);
            }

            // The feature type id derived from effectInfo decides both is_vip_effect and the
            // feature key checked for limited-free status.
            params.put("is_vip_effect", SubscribeConfig.INSTANCE.isFeatureEnabled(SubscribeConfig.INSTANCE.getFeatureTypeId(effectInfo)) ? "1" : "0");
            if (SubscribeManager.Companion.getInstance().isLimitedFree(SubscribeConfig.INSTANCE.getFeatureKey(SubscribeConfig.INSTANCE.getFeatureTypeId(effectInfo))) &&
                    !SubscribeManager.Companion.getInstance().isPurchased(SubscribeConfig.INSTANCE.getFeatureKey(SubscribeConfig.INSTANCE.getFeatureTypeId(effectInfo)))) {
                params.put("corner_mark", "限免");
            }
        } catch (NumberFormatException e) {
            // On a NumberFormatException, such as from parsing a non-numeric enName, finetuning_id
            // falls back to the raw enName.
            params.put("finetuning_id", enName);
        }
        params.put("click_way", "album");
        params.put("red_tips", hasRedTip ? "1" : "0" );
        params.put("is_login", PassportManager.INSTANCE.isLoggedIn(FuCore.getInstance().getContext()) ? "1" : "0");
        params.put("is_vip", SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser() ? "1" : "0");
        params.putAll(buildCommonParams(false));
        CreatorReporter.INSTANCE.appendCreatorParamsToMap(params);
        EventReporter.report("click_special_effect_finetuning", params);
        MethodCollector.o(81519);
    }

    @Override
    public void reportLooks(String looksId, String looksName, String categoryId, String categoryName, String scene, String clickTab, String action, String createSource, int contentType) {
        MethodCollector.i(81530);

        Map<String, String> params = new HashMap<>(8);
        params.put("looks_id", looksId);
        params.put("looks", looksName);
        params.put("looks_category_id", categoryId);
        params.put("looks_category", categoryName);
        params.put("scene", scene);
        // Unlike most events here, click_way comes from the caller's clickTab rather than being
        // fixed to album. This method adds no common params and leaves pendingScene untouched.
        params.put("click_way", clickTab);
        params.put("action", action);
        params.put("enter_from_page", "main");
        params.put("enter_from_tab", "");
        params.put("looks_create_source", createSource);
        // Any contentType other than the video value is reported with the picture report name.
        params.put("looks_content_type", contentType == MediaType.VIDEO.getValue() ? MediaType.VIDEO.getReportName() : MediaType.PIC.getReportName());
        // This second put replaces the createSource argument stored above with the value
        // LooksSourceHelper resolves from looksId.
        params.put("looks_create_source", LooksSourceHelper.INSTANCE.resolveCreateSource(looksId));
        EventReporter.report("favour_special_effect_looks", params);

        MethodCollector.o(81530);
    }

    @Override
    public void reportLooksCategory(String name, String id, boolean fromScene, boolean fromSlide) {
        MethodCollector.i(81528);

        Map<String, String> params = new HashMap<>(4);
        params.put("looks_category", name);
        params.put("looks_category_id", id);
        params.put("click_way", "album");

        // fromScene or a pending scene blanks scene; this check runs before buildCommonParams
        // clears the flag.
        if (fromScene || pendingScene) {
            params.put("scene", "");
        } else {
            params.put("scene", fromSlide ? "slide" : "click");
        }

        // fromScene is passed as isDefault. With no pending scene, fromScene true yields source
        // and enter_from default. With a pending scene and an empty sourceTag, source is deeplink
        // and enter_from is empty, since resolveEnterFrom has no case for deeplink.
        params.putAll(buildCommonParams(fromScene));
        EventReporter.report("click_special_effect_looks_category", params);

        MethodCollector.o(81528);
    }

    @Override
    public void reportFilterAuto(long effectIdAsLong, String name, String category, String categoryId) {
        MethodCollector.i(81514);

        Map<String, String> params = new HashMap<>(3);
        params.put("enter_from_page", "main");
        params.put("create_status", "");
        params.put("click_way", "album");
        params.put("filter", name);
        params.put("filter_id", String.valueOf(effectIdAsLong));
        // scene, source and enter_from are fixed here instead of coming from buildCommonParams, so
        // the pending flag is neither read nor cleared.
        params.put("scene", "");
        params.put("source", "auto");
        params.put("enter_from", "auto");
        params.put("filter_category", category);
        params.put("filter_category_id", categoryId);
        params.put("location", EffectIndexTracker.INSTANCE.getOriginalMusicType() + "");

        if (SubscribeManager.Companion.getInstance().isLimitedFree(String.valueOf(effectIdAsLong)) &&
                !SubscribeManager.Companion.getInstance().isPurchased(String.valueOf(effectIdAsLong))) {
            params.put("corner_mark", "限免");
        }
        params.put("is_vip_effect", SubscribeConfig.INSTANCE.containsLooksResource(effectIdAsLong) ? "1" : "0");
        params.put("is_login", EffectVipManager.INSTANCE.getProxy().isLogin() ? "1" : "0");
        params.put("is_vip", SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser() ? "1" : "0");
        EventReporter.report("click_special_effect_filter", params);

        MethodCollector.o(81514);
    }

    @Override
    public void reportLooksSelected(String name, long effectIdAsLong, String categoryId, String category, boolean isDefaultNumMin) {
        MethodCollector.i(81524);

        // Starts from click_way album and looks_id, then looks up the effect by the same id in
        // string form.
        Map<String, String> params = mapWithIdParam("looks_id", effectIdAsLong);
        EffectInfo2 effectInfo = EffectDataManager.INSTANCE.getEffectById(String.valueOf(effectIdAsLong));
        // Without effect info, style_makeup_type and corner_mark are omitted, and is_music_looks
        // becomes "0" through parseMusicFlag's catch.
        if (effectInfo != null) {
            EffectExtraInfo unzipInfo = effectInfo.getUnzipInfo();
            if (unzipInfo != null) {
                int makeupType = unzipInfo.getStyleMakeupType();
                // A makeup type of -1 leaves the style_makeup_type key out.
                if (makeupType != -1) {
                    params.put("style_makeup_type", String.valueOf(makeupType));
                }
            }
            if (SubscribeManager.Companion.getInstance().isLimitedFree(effectInfo.getEffectId()) &&
                    !SubscribeManager.Companion.getInstance().isPurchased(effectInfo.getEffectId())) {
                params.put("corner_mark", "限免");
            }
        }
        params.put("looks", name);
        // Scene is empty while pending; otherwise it is slide when isDefaultNumMin is true and
        // click when false. It is read before buildCommonParams clears the flag.
        params.put("scene", pendingScene ? "" : isDefaultNumMin ? "slide" : "click");
        params.put("looks_category_id", categoryId);
        params.put("looks_category", category);
        params.put("is_music_looks", parseMusicFlag(effectInfo != null ? effectInfo.getEffectExtra() : null));

        params.putAll(buildCommonParams(false));
        EffectStatsSink.INSTANCE.fillPublishInfo(effectIdAsLong, params);
        params.put("location", EffectIndexTracker.INSTANCE.getOriginalMusicType() + "");
        params.put("is_vip_effect", SubscribeConfig.INSTANCE.containsLooksResource(effectIdAsLong) ? "1" : "0");
        params.put("is_login", EffectVipManager.INSTANCE.getProxy().isLogin() ? "1" : "0");
        params.put("is_vip", SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser() ? "1" : "0");
        EventReporter.report("click_special_effect_looks", params);

        MethodCollector.o(81524);
    }

    @Override
    public void reportFilterCategory(String name, String id, boolean fromScene, boolean fromSlide) {
        MethodCollector.i(81531);

        Map<String, String> params = new HashMap<>(4);
        params.put("enter_from_page", "main");
        params.put("create_status", "");
        params.put("filter_category", name);
        params.put("filter_category_id", id);
        params.put("click_way", "album");

        // Same scene rule as reportLooksCategory, checked before the flag is cleared below.
        if (fromScene || pendingScene) {
            params.put("scene", "");
        } else {
            params.put("scene", fromSlide ? "slide" : "click");
        }

        // As in reportLooksCategory, fromScene doubles as isDefault for the source.
        params.putAll(buildCommonParams(fromScene));
        EventReporter.report("click_special_effect_filter_category", params);

        MethodCollector.o(81531);
    }

    @Override
    public void reportFilterOption() {
        MethodCollector.i(81512);

        Map<String, String> params = baseClickParams();
        params.putAll(buildCommonParams(false));
        params.put("enter_from_page", "main");
        params.put("create_status", "");
        EventReporter.report("click_special_effect_filter_option", params);

        MethodCollector.o(81512);
    }

    @Override
    public void reportFinetuningOption() {
        MethodCollector.i(81517);

        Map<String, String> params = baseClickParams();
        params.putAll(buildCommonParams(false));
        EventReporter.report("click_special_effect_finetuning_option", params);

        MethodCollector.o(81517);
    }

    @Override
    public void reportBodyOption() {
        MethodCollector.i(81518);

        // The map from buildCommonParams is fresh, so it is extended directly instead of being
        // copied into a base map.
        Map<String, String> params = buildCommonParams(false);
        params.put("click_way", "album");
        // Passes an explicit channel array holding only ReportChannel.TOUTIAO, where the other
        // events here use the overloads without channels.
        EventReporter.report("click_special_effect_body_option", params, new ReportChannel[]{ReportChannel.TOUTIAO});

        MethodCollector.o(81518);
    }

    @Override
    public void reportRepairOption() {
        MethodCollector.i(81521);

        Map<String, String> params = baseClickParams();
        params.putAll(buildCommonParams(false));
        EventReporter.report("click_special_effect_repair_option", params);

        MethodCollector.o(81521);
    }

    @Override
    public void reportLooksOption() {
        MethodCollector.i(81523);

        Map<String, String> params = baseClickParams();
        params.putAll(buildCommonParams(false));
        EventReporter.report("click_special_effect_looks_option", params);

        MethodCollector.o(81523);
    }

    @Override
    public void reportLongOriginalComparison() {
        MethodCollector.i(81534);

        // Sent with no parameters, and pendingScene is not cleared.
        EventReporter.report("click_long_original_comparison");

        MethodCollector.o(81534);
    }

    @Override
    public boolean isPendingScene() {
        return pendingScene;
    }

    @Override
    public void reportRepair(long type, String name, int groupType) {
        MethodCollector.i(81522);

        Map<String, String> params = baseClickParams();
        params.put("repair_id", String.valueOf(type));
        params.put("repair", name);
        // The group type, not the repair id, picks repair_category.
        params.put("repair_category", PanelReporter.getRepairCategory(groupType));
        params.putAll(buildCommonParams(false));
        EventReporter.report("click_special_effect_repair", params);

        MethodCollector.o(81522);
    }

    @Override
    public void reportAlbumEditOption(Map<String, String> value, String from) {
        MethodCollector.i(81533);

        // Starts from the map putStickerLooks derives from the caller's value. No common params
        // are added and pendingScene is left as is.
        Map<String, String> params = EffectTouchReportHelper.putStickerLooks(value);
        CreatorReporter.INSTANCE.appendCreatorParamsToMap(params);
        String validKey = from;
        // Only this one entry path is rewritten to album; any other from value, including null, is
        // stored unchanged.
        if ("photo_album_import_enter_gallery_page".equals(validKey)) {
            validKey = "album";
        }
        params.put("enter_from_page", validKey);
        EventReporter.report("click_album_edit_page_option", params);

        MethodCollector.o(81533);
    }

    @Override
    public void reportBodyDetail(long effectIdAsLong) {
        MethodCollector.i(81520);

        Map<String, String> params = new HashMap<>(3);
        params.put("click_way", "album");
        params.putAll(buildCommonParams(false));
        // The long id is narrowed to int for the name lookup, so ids outside the int range wrap
        // around.
        params.put("body_name", PanelReporter.getEffectName((int) effectIdAsLong));

        CreatorReporter.INSTANCE.appendCreatorParamsToMap(params);

        EventReporter.report("click_special_effect_body_detail", params);

        MethodCollector.o(81520);
    }

    @Override
    public void reportRepairIconClick(long effectIdAsLong) {
        MethodCollector.i(81537);

        Map<String, String> params = baseClickParams();
        params.put("action", "click");
        // Here the effect id, narrowed to int, selects the repair category, and the tips fields
        // are fixed to "0" and empty.
        params.put("repair", PanelReporter.getRepairCategory((int) effectIdAsLong));
        params.put("tips", "0");
        params.put("tips_name", "");
        EventReporter.report("special_effect_repair_icon_action", params);

        MethodCollector.o(81537);
    }

    @Override
    public void reportRepairIconShow(long effectIdAsLong) {
        MethodCollector.i(81538);

        Map<String, String> params = baseClickParams();
        // Same event and fields as reportRepairIconClick; only the action value show differs.
        params.put("action", "show");
        params.put("repair", PanelReporter.getRepairCategory((int) effectIdAsLong));
        params.put("tips", "0");
        params.put("tips_name", "");
        EventReporter.report("special_effect_repair_icon_action", params);

        MethodCollector.o(81538);
    }

    @Override
    public void reportLooksCategoryAuto(String name, String id) {
        MethodCollector.i(81529);

        Map<String, String> params = new HashMap<>(4);
        params.put("looks_category", name);
        params.put("looks_category_id", id);
        params.put("click_way", "album");
        // Common params are added first, so the pending flag is consumed. Then source and
        // enter_from are overwritten with auto and scene is forced empty.
        params.putAll(buildCommonParams(false));
        params.put("scene", "");
        params.put("source", "auto");
        params.put("enter_from", "auto");
        EventReporter.report("click_special_effect_looks_category", params);

        MethodCollector.o(81529);
    }

    @Override
    public void reportFilterCategoryAuto(String name, String id) {
        MethodCollector.i(81532);

        // Unlike reportLooksCategoryAuto, this never calls buildCommonParams, so a pending scene
        // survives to the next report.
        Map<String, String> params = new HashMap<>(4);
        params.put("enter_from_page", "main");
        params.put("create_status", "");
        params.put("filter_category", name);
        params.put("filter_category_id", id);
        params.put("click_way", "album");
        params.put("scene", "");
        params.put("source", "auto");
        params.put("enter_from", "auto");
        EventReporter.report("click_special_effect_filter_category", params);

        MethodCollector.o(81532);
    }

    @Override
    public void reportAlbumChoice(boolean saved) {
        MethodCollector.i(81510);

        // Uses the single key-value overload, mapping click to save or cancel.
        EventReporter.report("click_album_choice_option", "click", saved ? "save" : "cancel");

        MethodCollector.o(81510);
    }

    @Override
    public void reportCutEditIcon(boolean fromScene) {
        MethodCollector.i(81511);

        // The event carries only source and enter_from, with fromScene passed as isDefault.
        EventReporter.report("click_cut_edit_icon", buildCommonParams(fromScene));

        MethodCollector.o(81511);
    }

    @Override
    public void reportAlbumCompileOption(boolean fromScene) {
        MethodCollector.i(81515);

        // Same two fields as reportCutEditIcon under a different event name, and it also clears
        // the pending flag.
        EventReporter.report("click_special_effect_album_compile_option", buildCommonParams(fromScene));

        MethodCollector.o(81515);
    }

    @Override
    public void setPendingScene(boolean pending) {
        // Takes effect on the next report that reads the flag; only buildCommonParams resets it.
        pendingScene = pending;
    }

    /**
     * Maps the five ids 900066 through 900070 to "300" through "304" in order, so 900070 gives
     * "304". Any other input gives an empty string, which reportFinetuning still writes as
     * finetuning_id.
     */
    public String mapFinetuningId(int fine) {
        String mapped;
        switch (fine) {
            case 900066:
                mapped = "300";
                break;
            case 900067:
                mapped = "301";
                break;
            case 900068:
                mapped = "302";
                break;
            case 900069:
                mapped = "303";
                break;
            case 900070:
                mapped = "304";
                break;
            default:
                mapped = "";
                break;
        }
        return mapped;
    }

    @Override
    public void setEnterFrom(String path) {
        // Read only through buildCommonParams, when resolveEnterFrom builds a suffixed or
        // passthrough value.
        enterFrom = path;
    }

    @Override
    public void reportAlbumCompile(String compile) {
        MethodCollector.i(81516);

        // compile goes in first; common params and creator fields are added on top of it.
        Map<String, String> params = compileParam(compile);
        params.putAll(buildCommonParams(false));
        CreatorReporter.INSTANCE.appendCreatorParamsToMap(params);
        EventReporter.report("click_special_effect_album_compile", params);

        MethodCollector.o(81516);
    }

    @Override
    public void setSourceTag(String source) {
        // Used as the source only while pendingScene is set.
        sourceTag = source;
    }

    /**
     * Picks the source in priority order. A pending scene wins and uses tag, or deeplink when tag
     * is null or empty; otherwise isDefault gives default, and everything else gives user.
     */
    private static String resolveSource(boolean fromScene, String tag, boolean isDefault) {
        MethodCollector.i(81540);

        String source;
        if (fromScene) {
            source = tag != null && !tag.isEmpty() ? tag : "deeplink";
        } else if (isDefault) {
            source = "default";
        } else {
            source = "user";
        }

        MethodCollector.o(81540);
        return source;
    }

    /**
     * Maps a source to enter_from. user, default, launch and icon_deeplink pass through. The h5,
     * push and splash deeplinks and shortcut append a suffix to base, so base gallery with
     * shortcut gives gallery_shortcut. homepage_deeplink or any source containing operation gives
     * base unchanged, and anything else, including deeplink, gives an empty string.
     */
    private static String resolveEnterFrom(String base, String source) {
        MethodCollector.i(81541);

        String from = "";
        if ("user".equals(source) ||
                "default".equals(source) ||
                "launch".equals(source)) {
            from = source;
        } else if ("h5_deeplink".equals(source)) {
            from = base + "_h5";
        } else if ("push_deeplink".equals(source)) {
            from = base + "_push";
        } else if ("splash_deeplink".equals(source)) {
            from = base + "_splash";
        } else if ("icon_deeplink".equals(source)) {
            from = source;
        } else if ("shortcut".equals(source)) {
            from = base + "_shortcut";
        } else if ("homepage_deeplink".equals(source) || (source != null && source.contains("operation"))) {
            from = base;
        }

        MethodCollector.o(81541);
        return from;
    }

    /**
     * Returns "1" when the JSON extra has a non-zero volumeControl and "0" when the key is missing
     * or zero, so {"volumeControl":2} gives "1". Null or unparsable input is caught, logged and
     * reported as "0".
     */
    private static String parseMusicFlag(String effectExtra) {
        MethodCollector.i(81542);

        String flag;
        try {
            JSONObject json = new JSONObject(effectExtra);
            int volume = json.optInt("volumeControl");
            flag = volume != 0 ? "1" : "0";
        } catch (Exception e) {
            Logger.e("GalleryReportImpl", "GalleryReportImpl with exception: " + e);
            // This early return closes the trace marker too, matching the normal exit below.
            MethodCollector.o(81542);
            return "0";
        }

        MethodCollector.o(81542);
        return flag;
    }

}
