/*
 * Turns the state of an album-import edit into a flat string map of report parameters, and
 * separately decides whether that edit differs from its defaults. buildSaveReport seeds a
 * MapBuilder through createReport and then adds entries in a fixed order: looks (style) data, one
 * pass over the selected effects keyed by detail type, face and body adjust levels, then basic
 * adjustment values. Private helpers write into that same builder. hasAnyEffect reads the same
 * inputs and returns at the first sign of a change. Neither holds state of its own; both read
 * shared singletons such as DataProvider, EffectApplyTracker and LevelConfig.
 */
package com.draletro.beauty.albumimport.report;

import android.util.SparseArray;

import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectExtraInfo;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.lite.creator.manager.CreatorEffectManager;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.config.LevelConfig;
import com.lemon.dataprovider.config.RhinoplastyLevelStore;
import com.lemon.faceu.common.core.FuCore;
import com.draletro.beauty.albumimport.EffectStrengthMap;
import com.draletro.beauty.albumimport.FaceAdjustItemData;
import com.draletro.beauty.launch.EffectApplyTracker;
import com.draletro.beauty.mc.preview.panel.module.edit.BeautyValueReader;
import com.draletro.beauty.mc.preview.panel.module.pure.PureModeConfig;
import com.draletro.beauty.shootsamecamera.ShootSameCameraConstants;
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig;
import com.lm.components.subscribe.SubscribeManager;

import java.util.Map;

public class SaveReportBuilder {

    /**
     * 构建保存相关的埋点信息
     * @param selectedEffectList  选中的所有效果
     * @param faceAdjustItemData  微调数据
     */
    public static Map<String, String> buildSaveReport(SparseArray<EffectInfo2> selectedEffectList,
                                                      FaceAdjustItemData faceAdjustItemData,
                                                      EffectStrengthMap effectStrengthMap,
                                                      BeautyValueReader beautyValueReader,
                                                      long looksSelectId, boolean isSaveSuccess, boolean focusThinFaceBody,
                                                      PureModeConfig pureModeConfig, boolean looksInCollectTag) {
        // Every method here calls MethodCollector.i at entry and MethodCollector.o with the same
        // id before each normal return, so any new return path needs its own matching o call.
        MethodCollector.i(81545);
        // The tag has three outcomes: a successful save with focusThinFaceBody gives
        // "thin_face_body", a successful save without it gives "save", and a failed save gives
        // "save_failed".
        MapBuilder<String, String> mapBuilder = isSaveSuccess ?
                createReport(focusThinFaceBody ? "thin_face_body" : "save") :
                createReport("save_failed");
        mapBuilder.put("is_success", isSaveSuccess ? "1" : "0");
        final int mSize = selectedEffectList.size();

        // A looksSelectId of -1 means no look is selected. If an id is given but findLooksEffect
        // returns null, this branch adds nothing and "looks_category" is left unset.
        if(looksSelectId != -1L) {
            EffectInfo2 effectInfo2Styile = findLooksEffect(looksSelectId);
            if (effectInfo2Styile != null) {
                mapBuilder.put("looks", effectInfo2Styile.getRemarkName());
                mapBuilder.put("looks_id", String.valueOf(effectInfo2Styile.getEffectId()));
                mapBuilder.put("looks_create_source", CreatorEffectManager.INSTANCE.getCreateSource(looksSelectId));
                // Look strengths are read with string keys built from a prefix plus the look's
                // effect id. 15 is passed as the int argument of get for both of them.
                int filterValue = effectStrengthMap.get("Sytle_Filter" + effectInfo2Styile.getEffectId(), 15);
                int propValue = effectStrengthMap.get("Sytle_Makeup" + effectInfo2Styile.getEffectId(), 15);
                mapBuilder.put("looks_filter_rate", intToString(filterValue));
                mapBuilder.put("looks_repair_rate", intToString(propValue));
                EffectExtraInfo extraInfo = effectInfo2Styile.getUnzipInfo();
                // "style_makeup_type" is written only when the unzip info exists and its type is
                // not -1. A missing info object maps to -1, so it is skipped the same way.
                int stylePropType = extraInfo == null ? -1 : extraInfo.getStyleMakeupType();
                if (stylePropType != -1) {
                    mapBuilder.put("style_makeup_type", intToString(stylePropType));
                }
                // A favourite look under pure-filter mode gets the localized favourite-tab label
                // and no category id. Otherwise the label comes from the style config. When pure
                // mode is off, a found category is still reported as "无选中" with an empty id.
                if (pureModeConfig.isPureFilterEnabled() && looksInCollectTag) {
                    mapBuilder.put("looks_category", FuCore.getInstance().getContext().getString(R.string.str_style_favorite_tab));
                } else {
                    EffectCategory effectCategory = DataProvider.getInstance().getStyleConfig().findLabelByEffectId(effectInfo2Styile.getEffectId());
                    if (effectCategory != null) {
                        String categoryStr = "无选中";
                        String categoryId = "";
                        if (pureModeConfig.isPureFilterEnabled()) {
                            categoryStr = effectCategory.getRemarkName();
                            categoryId = effectCategory.getCategoryId() + "";
                        }
                        mapBuilder.put("looks_category", categoryStr);
                        mapBuilder.put("looks_category_id", categoryId);
                    }
                }
                mapBuilder.put("looks_is_default", intToString(EffectApplyTracker.INSTANCE.getStyleSceneType()));

                // 分享拍同款埋点
                ShootSameCameraConstants.INSTANCE.fillReportParams(mapBuilder);
            }
        }else{
            // Without a selected look, only the category placeholder is written, so downstream
            // sees the same key either way.
            mapBuilder.put("looks_category", "无选中");
        }
        // The placeholder is written before the loop, so a type 5 entry's later put of
        // "filter_category" comes after it.
        mapBuilder.put("filter_category", "无选中");
        // Each detail type below is tested on its own, so one entry can match more than one
        // branch, such as type 5, which also matches the VIP check. If several entries share a
        // type, each later entry writes its keys again, after the earlier one.
        for (int i = 0; i < mSize; i++) {
            EffectInfo2 effectInfo = selectedEffectList.valueAt(i);
            // Types 5 and 15 share the VIP flag. Long.parseLong throws NumberFormatException if
            // the effect id is not a decimal number. "corner_mark" is added only for an effect
            // that is limited-free and not purchased.
            if((effectInfo.getDetailType() == 5 || effectInfo.getDetailType() == 15) && !effectInfo.isNoneEffect()){
                mapBuilder.put("is_vip_effect", SubscribeConfig.INSTANCE.containsLooksResource(Long.parseLong(effectInfo.getEffectId())) ? "1" : "0");
                if(SubscribeManager.Companion.getInstance().isLimitedFree(effectInfo.getEffectId()) && !SubscribeManager.Companion.getInstance().isPurchased(effectInfo.getEffectId())){
                    mapBuilder.put("corner_mark", "限免");
                }
            }
            if (effectInfo.getDetailType() == 6 && !effectInfo.isNoneEffect()) {
                addRateIfSet(effectStrengthMap, mapBuilder, effectInfo, "lipstick", "lipstick_id", "lipstick_rate");
            }

            if (effectInfo.getDetailType() == 9 && !effectInfo.isNoneEffect()) {
                addRateIfSet(effectStrengthMap, mapBuilder, effectInfo, "repair_features", "repair_features_id", "repair_features_rate");
            }
            if (effectInfo.getDetailType() == 7 && !effectInfo.isNoneEffect()) {
                addRateIfSet(effectStrengthMap, mapBuilder, effectInfo, "blusher", "blusher_id", "blusher_rate");
            }
            if (effectInfo.getDetailType() == 8 && !effectInfo.isNoneEffect()) {
                addRateIfSet(effectStrengthMap, mapBuilder, effectInfo, "eyebrow", "eyebrow_id", "eyebrow_rate");
            }
            // Unlike the makeup types, this branch does not skip none-effects, and addRate writes
            // the level even when it is zero.
            if(effectInfo.getDetailType() == 14){
                addRate("reshape_leg_rate", effectStrengthMap,mapBuilder,effectInfo);
            }
            // Besides name, id and rate, a filter also reports its category from the filter config
            // and the filter scene type from EffectApplyTracker.
            if (effectInfo.getDetailType() == 5 && !effectInfo.isNoneEffect()) {
                addRateIfSet(effectStrengthMap, mapBuilder, effectInfo, "filter", "filter_id", "filter_rate");
                EffectCategory effectCategory = DataProvider.getInstance().getFilterConfig().findCategoryByEffectId(effectInfo.getEffectId());
                mapBuilder.put("filter_category", effectCategory.getRemarkName());
                mapBuilder.put("filter_category_id", effectCategory.getCategoryId() + "");
                mapBuilder.put("filter_is_default", intToString(EffectApplyTracker.INSTANCE.getFilterSceneType()));
            }

            if(effectInfo.getDetailType() == 3){
                //磨皮的等级
                addRate("reshape_buffing_rate",effectStrengthMap,mapBuilder,effectInfo);
            }
            if(effectInfo.getDetailType() == 60){
                //鼻部精细调整
                setNoseRates(effectStrengthMap, mapBuilder);
            }

            if (effectInfo.getDetailType() == 65) {
                //瞳孔颜色
                setPupilRates(effectStrengthMap, mapBuilder);
            }

            // Without a stored level for this effect, only "silkworm_rate" is written, as 500,
            // with no name or id. With a level, addSilkwormRate writes all three keys.
            if (effectInfo.getDetailType() == 62) {
                //卧蚕
                if(!effectStrengthMap.hasKey(effectInfo.getEffectId())){
                    mapBuilder.put("silkworm_rate",String.valueOf(500));
                }else{
                    addSilkwormRate(effectStrengthMap,mapBuilder,effectInfo);
                }
            }

            if(effectInfo.getDetailType() == 23){
                addRate("reshape_evenskin_rate",effectStrengthMap,mapBuilder,effectInfo);
            }
            if(effectInfo.getDetailType() == 61){
                // Skull-top levels are centred on 50. For example, a stored 70 becomes 20 and a
                // stored 30 becomes -20. When the int key 61 is absent and the level is exactly
                // 50, the value 200 is reported in place of 0.
                int levelValue = effectStrengthMap.get(effectInfo.getEffectId(),effectInfo.getDetailType());
                if(!effectStrengthMap.hasIntKey(61) && levelValue ==50 ){
                    levelValue = 200;
                }else{
                    levelValue = levelValue - 50;
                }
                mapBuilder.put("skulltop_rate", intToString(levelValue));
            }
            if(effectInfo.getDetailType() == 13){
                addRate("reshape_leg_rate", effectStrengthMap, mapBuilder, effectInfo);
            }
            // The thin-face rate comes from faceAdjustItemData, not from the strength map, so the
            // whole branch depends on that object being present.
            if (effectInfo.getDetailType() == 4 && faceAdjustItemData != null) {
                mapBuilder.put("thinface", effectInfo.getRemarkName());
                mapBuilder.put("thinface_id", effectInfo.getEffectId());
                mapBuilder.put("thinface_rate", intToString(faceAdjustItemData.getLevel(Long.parseLong(effectInfo.getEffectId()))));
            }
            if(effectInfo.getDetailType() == 10 && !effectInfo.isNoneEffect()){
                addRateIfSet(effectStrengthMap, mapBuilder, effectInfo, "eye_makeup", "eye_makeup_id", "eye_makeup_rate");
            }
            if (effectInfo.getDetailType() == 19 && !effectInfo.isNoneEffect()) {
                addRateIfSet(effectStrengthMap, mapBuilder, effectInfo, "pupil", "pupil_id", "pupil_rate");
            }
            // A zero level is reported as 200 only when no level is stored under this effect's id.
            // A stored zero stays 0.
            if(effectInfo.getDetailType() == 64){
                //美白等级
                int levelValue = effectStrengthMap.get(effectInfo.getEffectId(),effectInfo.getDetailType());
                boolean isAgeBase = effectStrengthMap.hasKey(effectInfo.getEffectId());
                if(!isAgeBase){
                    if (levelValue == 0) {
                        levelValue = 200;
                    }
                }
                mapBuilder.put("whitening",effectInfo.getRemarkName());
                mapBuilder.put("whitening_id",effectInfo.getEffectId());
                mapBuilder.put("reshape_whitening_rate",intToString(levelValue));
            }

        }
        // Rates that subtract 50 report a signed offset from a centre of 50. For example, a jaw
        // level of 50 gives 0 and a level of 30 gives -20. The other rates are written unchanged.
        if (faceAdjustItemData != null) {
            mapBuilder.put("reshape_smile_rate", intToString(faceAdjustItemData.getLevel90010()));
            mapBuilder.put("reshape_thinnose_rate", intToString(faceAdjustItemData.getLevel90005()));
            mapBuilder.put("reshape_jaw_rate", intToString(faceAdjustItemData.getLevel90006() - 50));
            mapBuilder.put("reshape_forehead_rate", intToString(faceAdjustItemData.getLevel90007() - 50));
            mapBuilder.put("reshape_longnose_rate", intToString(faceAdjustItemData.getLevel90008() - 50));
            mapBuilder.put("reshape_mouth_rate", intToString(faceAdjustItemData.getLevel90009() - 50));
            mapBuilder.put("reshape_canthus_rate", intToString(faceAdjustItemData.getLevel90011()));
            mapBuilder.put("reshape_bigeye_rate", intToString(faceAdjustItemData.getLevel90004()));
            mapBuilder.put("reshape_cheekbone_rate", intToString(faceAdjustItemData.getLevel90012()));
            mapBuilder.put("reshape_mandible_rate", intToString(faceAdjustItemData.getLevel90013()));
            mapBuilder.put("reshape_smallface_rate", intToString(faceAdjustItemData.getLevel90003()));
            mapBuilder.put("reshape_philtrum_rate", intToString(faceAdjustItemData.getLevel90014()));
            mapBuilder.put("reshape_narrowface_rate", intToString(faceAdjustItemData.getLevel90002()));
            mapBuilder.put("reshape_brighteye_rate", intToString(faceAdjustItemData.getLevel90015()));
            mapBuilder.put("reshape_reshape_blackeye_rate", intToString(faceAdjustItemData.getLevel90017()));
            // The key is written exactly as it stands, so any consumer must match it character for
            // character.
            mapBuilder.put("reshape_wrinkle_rate\u00a0", intToString(faceAdjustItemData.getLevel900018()));
            mapBuilder.put("reshape_whiteteeth_rate", intToString(faceAdjustItemData.getLevel90016()));
            mapBuilder.put("reshape_eyedistance_rate", intToString(faceAdjustItemData.getLevel90022() - 50));
            mapBuilder.put("reshape_eyeupdown_rate", intToString(faceAdjustItemData.getLevel90023() - 50));
            mapBuilder.put("reshape_needlejaw_rate", intToString(faceAdjustItemData.getLevel90025() - 50));
            mapBuilder.put("reshape_vface_rate", intToString(faceAdjustItemData.getLevel90024()));
            mapBuilder.put("reshape_clear_rate", intToString(faceAdjustItemData.getLevel90036()));

            // Body rates are read through getLevel with explicit long ids. Only the hip rate is
            // shifted by 50.
            mapBuilder.put("body_whole_rate", intToString(faceAdjustItemData.getLevel(90034L)));
            mapBuilder.put("body_head_rate", intToString(faceAdjustItemData.getLevel(90026L)));
            mapBuilder.put("body_thinleg_rate", intToString(faceAdjustItemData.getLevel(90028L)));
            mapBuilder.put("body_leg_rate", intToString(faceAdjustItemData.getLevel(90027L)));
            mapBuilder.put("body_waist_rate", intToString(faceAdjustItemData.getLevel(90029L)));
            mapBuilder.put("body_chest_rate", intToString(faceAdjustItemData.getLevel(90030L)));
            mapBuilder.put("body_hip_rate", intToString(faceAdjustItemData.getLevel(90031L) - 50));
            mapBuilder.put("body_arm_rate", intToString(faceAdjustItemData.getLevel(90032L)));
            mapBuilder.put("body_shoulder_rate", intToString(faceAdjustItemData.getLevel(90033L)));
        }
        // Each key is paired with a reader method by an explicit call rather than by the order of
        // the numbers, so changing one line changes only that key.
        if (beautyValueReader != null) {
            mapBuilder.put("bright_rate", intToString(beautyValueReader.readValue1()));
            mapBuilder.put("comparison_rate", intToString(beautyValueReader.readValue2()));
            mapBuilder.put("saturability_rate", intToString(beautyValueReader.readValue3()));
            mapBuilder.put("sharpen_rate", intToString(beautyValueReader.readValue9()));
            mapBuilder.put("highlight_rate", intToString(beautyValueReader.readValue6()));
            mapBuilder.put("shadow_rate", intToString(beautyValueReader.readValue8()));
            mapBuilder.put("color_tem_rate", intToString(beautyValueReader.readValue5()));
            mapBuilder.put("hue_rate", intToString(beautyValueReader.readValue4()));
            mapBuilder.put("fading_rate", intToString(beautyValueReader.readValue7()));
            mapBuilder.put("rescue_ststus", beautyValueReader.getEnableOptimization() ? "on" : "off");
        }
        // build is called once, after every section, so all keys are in place before the map is
        // returned.
        Map<String, String> map = mapBuilder.build();
        MethodCollector.o(81545);
        return map;
    }

    /**
     * Reads five nose levels by their own string keys, each with 60 as the int argument, and
     * writes five "reshape_nose…" rates.
     */
    private static void setNoseRates(EffectStrengthMap effectStrengthMap, MapBuilder<String, String> mapBuilder) {
        MethodCollector.i(81547);
        int totalValue = effectStrengthMap.get(String.valueOf(900066L),60);
        int baseValue = effectStrengthMap.get(String.valueOf(900069L),60);
        int wingValue = effectStrengthMap.get(String.valueOf(900067L),60);
        int bridgeValue = effectStrengthMap.get(String.valueOf(900068L),60);
        int tipValue = effectStrengthMap.get(String.valueOf(900070L),60);

        // A level of exactly 50 is reported as 0, and any other level passes through unchanged.
        // For example, 50 gives 0 and 70 gives 70.
        totalValue = totalValue == 50 ? totalValue - 50 : totalValue;
        baseValue = baseValue == 50 ? baseValue - 50 : baseValue;
        bridgeValue = bridgeValue == 50 ? bridgeValue - 50 : bridgeValue;
        tipValue = tipValue == 50 ? tipValue - 50 : tipValue;

        mapBuilder.put("reshape_nosevolume_rate",intToString(totalValue));
        mapBuilder.put("reshape_noseroot_rate",intToString(baseValue));
        mapBuilder.put("reshape_nosebridge_rate",intToString(wingValue));
        mapBuilder.put("reshape_nosealae_rate",intToString(bridgeValue));
        mapBuilder.put("reshape_nosehead_rate",intToString(tipValue));
        MethodCollector.o(81547);
    }

    /**
     * Writes the display name (not the remark name), the id and the level of a silkworm effect.
     */
    private static void addSilkwormRate(EffectStrengthMap effectStrengthMap, MapBuilder<String, String> mapBuilder, EffectInfo2 effectInfo){
        MethodCollector.i(81549);
        int levelValue;
        // The only caller reaches this method after hasKey has already returned true, so the 200
        // branch covers only direct calls without a stored key.
        if (effectStrengthMap.hasKey(effectInfo.getEffectId())) {
            levelValue = effectStrengthMap.get(effectInfo.getEffectId(), 62);
        }else{
            levelValue = 200;
        }
        mapBuilder.put("silkworm",effectInfo.getDisplayName());
        mapBuilder.put("silkworm_id",effectInfo.getEffectId());
        mapBuilder.put("silkworm_rate", String.valueOf(levelValue));
        MethodCollector.o(81549);
    }

    //等级不为0时记录效果名称、id和等级
    private static void addRateIfSet(EffectStrengthMap effectStrengthMap,
                                     MapBuilder<String, String> mapBuilder,
                                     EffectInfo2 effectInfo, String nameKey, String idKey, String rateKey){
        // A null effect and a zero level both add nothing, so a makeup item at level 0 leaves no
        // name, id or rate in the report.
        MethodCollector.i(81550);
        if(effectInfo != null){
            int levelValue = effectStrengthMap.get(effectInfo.getEffectId(),effectInfo.getDetailType());
            if(levelValue != 0) {
                mapBuilder.put(nameKey, effectInfo.getRemarkName());
                mapBuilder.put(idKey, effectInfo.getEffectId());
                mapBuilder.put(rateKey, intToString(levelValue));
            }
        }
        MethodCollector.o(81550);
    }

    //其他等级
    private static void addRate(String tag, EffectStrengthMap effectStrengthMap,
                                      MapBuilder<String, String> mapBuilder,
                                      EffectInfo2 effectInfo){
        // Writes the level read with the effect id and detail type under the given tag, with no
        // filtering. A zero level is reported as "0".
        MethodCollector.i(81546);
        int levelValue = effectStrengthMap.get(effectInfo.getEffectId(),effectInfo.getDetailType());
        mapBuilder.put(tag,intToString(levelValue));
        MethodCollector.o(81546);
    }



    /**
     * 将所有选择的对象（眼睛 眉毛，美瞳，风格等）和魔术滤镜和美型都做检查，判断是否有数据改动
     *
     * @param selectedEffectList  选中的所有效果
     * @param faceAdjustItemData  微调数据
     * @return 有数据改动时返回true
     */
    public static boolean hasAnyEffect(SparseArray<EffectInfo2> selectedEffectList,
                                       FaceAdjustItemData faceAdjustItemData,
                                       EffectStrengthMap effectStrengthMap,
                                       long looksSelectId) {
        // Returns true at the first change it finds and false only after every check passes. The
        // order therefore decides which check ends the call, but not the result.
        MethodCollector.i(81543);
        final int size = selectedEffectList.size();

        // Both -1 and 5000000 count as "no look" here. For a real look, a nonzero value for either
        // of its two strengths counts as a change.
        if(!(looksSelectId == -1L || looksSelectId == 5000000L)){
            EffectInfo2 effectInfo2Styile = findLooksEffect(looksSelectId);
            if (effectInfo2Styile != null) {
                int filterValue = effectStrengthMap.get("Sytle_Filter" + effectInfo2Styile.getEffectId(), 15);
                int propValue = effectStrengthMap.get("Sytle_Makeup" + effectInfo2Styile.getEffectId(), 15);
                if(filterValue != 0 || propValue != 0){
                    MethodCollector.o(81543);
                    return true;
                }
            }
        }
        for (int i = 0; i < size; i++) {
            EffectInfo2 effectInfo = selectedEffectList.valueAt(i);
            if (effectInfo != null) {
                // These are the "none" choices of the color-style makeup and filter types, so they
                // are not treated as changes.
                final boolean isColorApply = (effectInfo.getDetailType() == 6 && effectInfo.isNoneEffect()) ||
                        (effectInfo.getDetailType() == 7 && effectInfo.isNoneEffect()) ||
                        (effectInfo.getDetailType() == 8 && effectInfo.isNoneEffect()) ||
                        (effectInfo.getDetailType() == 9 && effectInfo.isNoneEffect()) ||
                        (effectInfo.getDetailType() == 10 && effectInfo.isNoneEffect()) ||
                        (effectInfo.getDetailType() == 19 && effectInfo.isNoneEffect()) ||
                        (effectInfo.getDetailType() == 5 && effectInfo.isNoneEffect());
                // While a real look is selected, every entry is skipped here. The look strengths
                // above and the faceAdjustItemData check after the loop are then the only tests.
                if (isColorApply|| looksSelectId != -1L && looksSelectId != 5000000L) {
                    continue;
                }
                int levelValue = effectStrengthMap.get(effectInfo.getEffectId(),effectInfo.getDetailType());
                // For type 65, each id in LevelConfig's type list is checked against LevelConfig's
                // default level. That covers several sub-levels, not just this entry's own id.
                if(effectInfo.getDetailType() == 65){
                    for (Long typeId:
                            LevelConfig.INSTANCE.getTypeList()) {
                        levelValue = effectStrengthMap.get(String.valueOf(typeId),effectInfo.getDetailType());
                        if(levelValue != LevelConfig.INSTANCE.getDefaultLevel()){
                            MethodCollector.o(81543);
                            return true;
                        }
                    }
                }
                // Types 61 and 60 are compared with a nonzero default. For 61 it is 50; for 60 it
                // is looked up per effect id in RhinoplastyLevelStore, so that id must parse as a
                // long.
                if(effectInfo.getDetailType() == 61 || effectInfo.getDetailType() == 60){
                    //默认值为50
                    if(effectInfo.getDetailType() == 61){
                        if(levelValue != 50){
                            MethodCollector.o(81543);
                            return true;
                        }
                    }else{
                        if (levelValue != RhinoplastyLevelStore.INSTANCE.getDefaultLevel(Long.parseLong(effectInfo.getEffectId()))) {
                            MethodCollector.o(81543);
                            return true;
                        }
                    }
                } else if(levelValue != 0 && effectInfo.getDetailType() != 65){
                    MethodCollector.o(81543);
                    return true;
                }
                // 美型检测
                if (effectInfo.getDetailType() == 4 && faceAdjustItemData != null && !faceAdjustItemData.isDefaultState(Long.parseLong(effectInfo.getEffectId()))) {
                    MethodCollector.o(81543);
                    return true;
                }
            }
        }
        // The last check passes the raw looksSelectId, including -1 or 5000000, to isDefaultState.
        if(faceAdjustItemData != null) {
            if (!faceAdjustItemData.isDefaultState(looksSelectId)) {
                MethodCollector.o(81543);
                return true;
            }
        }

        MethodCollector.o(81543);
        return false;
    }

    /**
     * Each rate is the stored level minus LevelConfig's default. For example, with a default of d,
     * a stored d+10 gives 10. If the key is absent, 200 is reported in its place.
     */
    private static void setPupilRates(EffectStrengthMap effectStrengthMap, MapBuilder<String, String> mapBuilder) {
        MethodCollector.i(81548);
        boolean isPupileColored = effectStrengthMap.hasKey(String.valueOf(900097L));

        int pupilPathLevel = !isPupileColored ? 200 : effectStrengthMap.get(String.valueOf(900097L),65)
                - LevelConfig.INSTANCE.getDefaultLevel();

        boolean isEyeDown = effectStrengthMap.hasKey(String.valueOf(900092L));

        // The eye-down rate follows the same rule with its own key, so either rate can be 200
        // while the other is a real offset.
        int eyeDownLevel = isEyeDown ? effectStrengthMap.get(String.valueOf(900092L),65)
                - LevelConfig.INSTANCE.getDefaultLevel() : 200;
        mapBuilder.put("reshape_pupil_rate", intToString(pupilPathLevel));
        mapBuilder.put("reshape_eyedown_rate", intToString(eyeDownLevel));
        MethodCollector.o(81548);
    }

    /**
     * Looks the id up in the style config as a decimal string. The result can be null, and both
     * callers check for that before using it.
     */
    public static EffectInfo2 findLooksEffect(long looksSelectId) {
        MethodCollector.i(81552);
        final DataProvider dataProvider = DataProvider.getInstance();
        EffectInfo2 effectInfo = dataProvider.getStyleConfig().getEffectById(String.valueOf(looksSelectId));
        MethodCollector.o(81552);
        return effectInfo;
    }

    /**
     * Formats an int as a decimal string, so negative offsets keep their minus sign, for example
     * -20 becomes "-20".
     */
    private static String intToString(int value) {
        MethodCollector.i(81551);
        String result = String.valueOf(value);
        MethodCollector.o(81551);
        return result;
    }

    /**
     * Returns a new raw-typed MapBuilder whose first entry puts the given tag under
     * "click_album_edit". Callers then add their own keys to it.
     */
    public static MapBuilder createReport(String reportTag) {
        MethodCollector.i(81544);
        MapBuilder builder = new MapBuilder<>();
        builder.put("click_album_edit", reportTag);
        MethodCollector.o(81544);
        return builder;
    }
}
