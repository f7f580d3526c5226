/*
 * Resolves slider strength levels for effects and attaches style slider tags to them. When
 * CreatorEffectManager classes an effect as a style or creator effect, the level queries report
 * 100. getTagLevel and getBarLevel do so only while no value is stored. Otherwise the queries read
 * FilterStrengthDictionary or a passed EffectStrengthMap, with a fallback. Tagging runs
 * applyPublishExtra → applySettings → applySliderSettings: JSON settings are parsed,
 * "filter"/"makeup" entries become Sytle_Filter/Sytle_Makeup tags, each tag gets a seeded
 * strength, and the list replaces the effect's tags.
 */
package com.draletro.beauty.shootsamecamera.panel

import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.effect.data.replicate.PublishExtra
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.Gson
import com.lorsavia.lite.creator.manager.CreatorEffectManager
import com.lorsavia.lite.creator.manager.StyleSettingEntity
import com.lemon.dataprovider.filter.FilterStrengthDictionary
import com.draletro.beauty.albumimport.EffectStrengthMap
import com.lm.components.log.Logger

/**
 * 拍同款风格相机特效的滑条等级工具
 *
 * 帮助查询和设置风格相机特效的滑条等级
 */
object StyleLevelHelper {

    /**
     * Decides whether the query methods short-circuit to the fixed level 100.
     */
    private fun isSliderEffect(effectInfo: EffectInfo2): Boolean {
        MethodCollector.i(90644)
        val result = CreatorEffectManager.isStyleEffect(effectInfo) || CreatorEffectManager.isCreatorEffect(effectInfo)
        MethodCollector.o(90644)
        return result
    }

    /**
     * Seeds strength 100 only when nothing is stored for this effect/tag pair, so a value already
     * saved survives the settings being parsed again.
     */
    private fun markSliderTag(effectId: String, tag: String) {
        MethodCollector.i(90649)
        if (FilterStrengthDictionary.getInstance().hasStrength(effectId, tag)) {
            MethodCollector.o(90649)
        } else {
            FilterStrengthDictionary.getInstance().setStrength(effectId, tag, 100, true)
            MethodCollector.o(90649)
        }
    }

    /**
     * 查询风格相机特效的滑条等级
     *
     * @param tag 滑条 tag
     * @param effectId 特效 id
     * @return 滑条等级
     */
    fun getTagLevel(tag: String, effectId: Long): Int {
        MethodCollector.i(90641)
        // An unknown id gives null here, which skips the 100 shortcut and falls through to the
        // dictionary lookup.
        val effectInfo = EffectDataManager.getEffectById(effectId.toString())
        // A slider effect reports 100 only while no strength is stored for this tag; once one is
        // stored, the stored value wins even for slider effects.
        if (effectInfo != null && isSliderEffect(effectInfo) &&
            !FilterStrengthDictionary.getInstance().hasStrength(effectId.toString(), tag)
        ) {
            MethodCollector.o(90641)
            return 100
        }
        // Reached for non-slider effects, unknown ids, or stored values; 70 is returned when
        // nothing is stored.
        val level = FilterStrengthDictionary.getInstance().queryStrength(effectId.toString(), tag, 70, false)
        MethodCollector.o(90641)
        return level
    }

    /**
     * 特效滑条等级 dictionary 查询
     *
     * @param effectId 特效 id
     * @return 滑条等级
     */
    fun resolveLevel(effectId: Long, dictionary: EffectStrengthMap): Int {
        MethodCollector.i(90642)
        val effectInfo = EffectDataManager.getEffectById(effectId.toString())
        // Unlike getTagLevel there is no stored-value check, so slider effects always get 100 and
        // the dictionary is never consulted for them.
        if (effectInfo != null && isSliderEffect(effectInfo)) {
            MethodCollector.o(90642)
            return 100
        }
        // The map is keyed by the effect id string here; a missing key yields 15.
        val level = dictionary.get(effectId.toString(), 15)
        MethodCollector.o(90642)
        return level
    }

    /**
     * 特效滑条等级 dictionary 查询
     *
     * @param barId 滑条 barId
     * @param effectId 特效 id
     * @return 滑条等级
     */
    fun getBarLevel(barId: String, effectId: Long, dictionary: EffectStrengthMap): Int {
        MethodCollector.i(90643)
        val effectInfo = EffectDataManager.getEffectById(effectId.toString())
        // The effect id only selects the slider shortcut, while the map is checked by barId.
        // Example: slider effect 42 with barId "b" absent from the map gives 100; otherwise the
        // result is dictionary.get("b", 15).
        if (effectInfo != null && isSliderEffect(effectInfo) &&
            !dictionary.hasKey(barId)
        ) {
            MethodCollector.o(90643)
            return 100
        }
        val level = dictionary.get(barId, 15)
        MethodCollector.o(90643)
        return level
    }

    /**
     * 根据滑条类型列表返回对应的风格相机 Tag
     *
     * @param isFilter 滑条类型列表, 为空时返回空列表
     */
    fun toStyleTags(isFilter: List<String>?): List<String> {
        // Output order is fixed (filter tag, then makeup tag) whatever the input order, and other
        // entries are ignored. Example: ["makeup", "filter", "x"] gives [Sytle_Filter,
        // Sytle_Makeup].
        MethodCollector.i(90648)
        val tags = ArrayList<String>()
        if (isFilter == null) {
            MethodCollector.o(90648)
            return tags
        }
        if (isFilter.contains("filter")) {
            tags.add("Sytle_Filter")
        }
        if (isFilter.contains("makeup")) {
            tags.add("Sytle_Makeup")
        }
        MethodCollector.o(90648)
        return tags
    }

    /**
     * Re-fetches the effect from EffectDataManager by its id and returns without change if it is
     * not found or the settings string is empty.
     */
    fun applySliderSettings(effectInfo: EffectInfo2, settingExtraStr: String) {
        MethodCollector.i(90647)
        Logger.d("StyleLevel", "resourceId: ${effectInfo.effectId}, extra: $settingExtraStr")
        try {
            val gson = Gson()
            val resourceId = effectInfo.effectId
            val sourceEffectInfo = EffectDataManager.getEffectById(resourceId)
            if (sourceEffectInfo == null) {
                MethodCollector.o(90647)
                return
            }
            if (settingExtraStr.length == 0) {
                MethodCollector.o(90647)
                return
            }
            // Any exception from parsing or from reading the parsed fields is caught below and
            // logged, and the effect's tags are left unchanged.
            val styleSettingEntity = gson.fromJson(settingExtraStr, StyleSettingEntity::class.java)
            Logger.d("StyleLevel", "settings#stickerSliders: ${styleSettingEntity.settings.stickerSliders}")
            val tags = ArrayList<String>()
            if (styleSettingEntity.settings.stickerSliders.contains("filter")) {
                tags.add("Sytle_Filter")
                markSliderTag(resourceId, "Sytle_Filter")
            }
            if (styleSettingEntity.settings.stickerSliders.contains("makeup")) {
                tags.add("Sytle_Makeup")
                markSliderTag(resourceId, "Sytle_Makeup")
            }
            // Overwrites the whole tag list on the instance returned by EffectDataManager; if
            // neither key is present, the tags become an empty list.
            sourceEffectInfo.tags = tags
            MethodCollector.o(90647)
        } catch (e: Exception) {
            Logger.e("StyleLevel", "setEffectSliderTagByExtra exception: ${e.message}")
            MethodCollector.o(90647)
        }
    }

    /**
     * 查询风格相机滑条等级
     *
     * @param effectId 特效 id
     * @return 滑条等级
     */
    fun queryLevel(effectId: Long): Int {
        MethodCollector.i(90640)
        val effectInfo = EffectDataManager.getEffectById(effectId.toString())
        if (effectInfo != null && isSliderEffect(effectInfo)) {
            MethodCollector.o(90640)
            return 100
        }
        // Non-slider or unknown effects read the dictionary's default strength, with 15 as the
        // fallback.
        val level = FilterStrengthDictionary.getInstance().getDefaultStrength(effectId.toString(), 15)
        MethodCollector.o(90640)
        return level
    }

    /**
     * 解析 publishExtra 中的 settings, 给风格相机特效添加风格相机 Tag
     *
     * @param publishExtraStr publishExtra 的 json 字符串
     */
    fun applyPublishExtra(effectId: Long, publishExtraStr: String) {
        MethodCollector.i(90645)
        try {
            // The settings field of PublishExtra is itself passed on as a JSON string; failures in
            // either parse step end in a log entry only.
            applySettings(effectId, Gson().fromJson(publishExtraStr, PublishExtra::class.java).settings)
            MethodCollector.o(90645)
        } catch (e: Exception) {
            Logger.e("StyleLevel", "setEffectSliderTagByExtra exception: ${e.message}")
            MethodCollector.o(90645)
        }
    }

    /**
     * 解析配置并根据风格相机滑条配置设置 Tag
     *
     * @param settingExtraStr settings 字段的 json 字符串
     */
    fun applySettings(effectId: Long, settingExtraStr: String) {
        MethodCollector.i(90646)
        // An effect id that EffectDataManager does not know makes this a no-op.
        val effectInfo = EffectDataManager.getEffectById(effectId.toString())
        if (effectInfo != null) {
            applySliderSettings(effectInfo, settingExtraStr)
            MethodCollector.o(90646)
        } else {
            MethodCollector.o(90646)
        }
    }
}
