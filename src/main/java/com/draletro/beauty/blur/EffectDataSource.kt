/*
 * Builds the effect parameter lists that EffectFetcher callers request for a given effect type and
 * label id. fetchEffects returns, per slider, the current strength and a second reference value,
 * while fetchRecommendEffects returns params that carry only one strength. Stored integer levels
 * are read from several config stores and divided by 100, so a stored 70 reaches the engine as
 * 0.7f. Types with several sliders are built from parallel arrays (labels, current levels,
 * defaults or reference values) walked by a shared index, so each set of arrays must keep the same
 * length and order.
 */
package com.draletro.beauty.blur

import com.bytedance.effect2.CommonEffectConfig
import com.bytedance.effect.data.EffectFetcher
import com.bytedance.effect.data.EffectParam
import com.lemon.dataprovider.config.BeautyLevelStore
import com.lemon.dataprovider.config.FilterConfig
import com.lemon.dataprovider.config.FilterSceneConfig
import com.lemon.dataprovider.config.IdLevelCache
import com.lemon.dataprovider.config.LevelConfig
import com.lemon.dataprovider.config.RhinoplastyLevelStore
import com.lemon.dataprovider.filter.FilterStrengthDictionary
import com.lm.components.log.Logger

/**
 * 默认数据提供者
 */
class EffectDataSource : EffectFetcher {

    /**
     * 获取保存的强度
     * */
    override fun fetchEffects(type: Int, labelId: Long): ArrayList<EffectParam>? {
        // Type -1 returns null before any store is read. Callers must also handle null from the
        // final line, which is reached when a type falls through every branch and has an empty tag
        // name.
        if (type == -1) return null
        val effects = ArrayList<EffectParam>()

        // 美妆的组合风格（美妆分为风格和单点）
        if (type == 15) {
            // Both lookups key the dictionary by the decimal string of labelId and pass 70 as the
            // third argument. A returned 70 becomes 0.7f in the params below.
            val makeupStrength =
                FilterStrengthDictionary.getInstance().queryStrength(labelId.toString(), "Sytle_Makeup", 70, false)
            val filterStrength =
                FilterStrengthDictionary.getInstance().queryStrength(labelId.toString(), "Sytle_Filter", 70, false)

            // The fourth argument is 0.0f for both params, so this type carries no separate
            // reference value.
            effects.add(EffectParam(type, "Internal_Makeup", makeupStrength.toFloat() / 100, 0.0f))
            effects.add(EffectParam(type, "Internal_Filter", filterStrength.toFloat() / 100, 0.0f))
            return effects
        }

        if (type == 4) { // 调整
            // nameList drives the loop and the other two arrays are indexed with the same index.
            // All three must hold 22 entries in one order; a shorter level array throws
            // ArrayIndexOutOfBoundsException.
            val nameList = getAdjustLabels()
            // The third EffectParam argument comes from getOrCreateParams and the fourth from
            // createParams for the same id. Each slider therefore pairs the level read through
            // getOrCreateParams with the one built by createParams.
            val showPrecentList = getLevelsFromConfig(labelId)
            val valueList = getAdjustValuesFromLevels(labelId)
            nameList.forEachIndexed { index, name ->
                effects.add(
                    EffectParam(
                        type,
                        name,
                        showPrecentList[index],
                        valueList[index]
                    )
                )
            }
            return effects
        } else if (type == 3) {
            // 美容走配置
            val nameList = getSmoothAndClarifyLabels()
            // The two levels line up with "smooth" and "clarify" from getSmoothAndClarifyLabels.
            // Every param gets 0.0f as its fourth value.
            val makeupLevels = getMakeupLevels(labelId)
            nameList.forEachIndexed { index, name ->
                effects.add(
                    EffectParam(
                        type,
                        name,
                        makeupLevels[index],
                        0.0f
                    )
                )
            }
            return effects
        } else if (type == 21) { // 风格化
            // Nine labels, nine levels and nine defaults are used. loadBodyLevels ignores labelId,
            // so this branch yields the same list for any label.
            val nameList = getBodyLabels()
            val levels = loadBodyLevels()
            val valueList = getBodyDefaults()
            nameList.forEachIndexed { index, name ->
                effects.add(
                    EffectParam(
                        type,
                        name,
                        levels[index],
                        valueList[index]
                    )
                )
            }
            return effects
        } else if (type == 20) { // 调节的末尾四项
            // Only the last four adjust sliders are covered, in the same order as the tail of
            // getAdjustLabels. The current and reference values are split between
            // getOrCreateParams and createParams, as for type 4.
            val nameList = getTailLabels()
            val showPrecentList = getTailLevels(labelId)
            val valueList = getTailValuesFromLevels(labelId)
            nameList.forEachIndexed { index, name ->
                effects.add(
                    EffectParam(
                        type,
                        name,
                        showPrecentList[index],
                        valueList[index]
                    )
                )
            }
            return effects
        }

        if (type == 1) {
            // A single fixed param with zero in both values, whatever the labelId.
            effects.add(EffectParam(type, "Beauty_Analyze_State", 0.0f, 0.0f))
            return effects
        }

        // 整形走配置
        if (type == 60) {
            // Five entries. The levels and defaults both ignore labelId, so the output depends
            // only on the stored per-id levels in RhinoplastyLevelStore.
            val nameList = getRhinoplastyLabels()
            val valueList = loadRhinoplastyLevels()
            val defaultList = getRhinoplastyDefaults()
            nameList.forEachIndexed { index, name ->
                effects.add(
                    EffectParam(
                        type,
                        name,
                        valueList[index],
                        defaultList[index]
                    )
                )
            }

            return effects
        }

        // 清晰走配置
        if (type == 65) {
            // Two entries, with ids 900097 then 900092 in labels, levels and defaults. labelId is
            // not used.
            val nameList = getClarifyLabels()
            val valueList = loadClarifyLevels()
            val defaultList = getClarifyDefaults()
            nameList.forEachIndexed { index, name ->
                effects.add(
                    EffectParam(
                        type,
                        name,
                        valueList[index],
                        defaultList[index]
                    )
                )
            }

            return effects
        }

        // 躺蚕走配置
        if (type == 62) {
            // The default level is looked up by the Long id, while the current level uses the id's
            // string form. A current 40 with a default 50 gives 0.4f and 0.5f.
            val defaultValue = IdLevelCache.getDefaultLevel(labelId)
            val showPrecent = IdLevelCache.getIdLevel(labelId.toString())
            effects.add(
                EffectParam(
                    type,
                    "Internal_LyingSilkworm",
                    showPrecent / 100.0f,
                    defaultValue / 100.0f
                )
            )
            return effects
        }

        // Fallback for every other type: one strength looked up by label string and type. It is
        // computed before the name check, so it is read even when the method then returns null.
        val strength = FilterStrengthDictionary.getInstance()
            .queryStrengthForType(labelId.toString(), type, false)

        val name = CommonEffectConfig.instance.getTypeTag(type)
        // An empty tag makes the method return null rather than emit a nameless param.
        if (name.isNotEmpty()) {
            effects.add(EffectParam(type, name, strength.toFloat() / 100, 0.0f))
            return effects
        }

        return null
    }

    /**
     * Index 0 is this label's type-3 strength. Index 1 is a global clear level from
     * FilterSceneConfig that ignores labelId. The order must match getSmoothAndClarifyLabels.
     */
    private fun getMakeupLevels(labelId: Long): FloatArray{
        val strength = FilterStrengthDictionary.getInstance().queryStrengthForType(labelId.toString(), 3, false)
        val makeupLevel = strength.toFloat() / 100
        val clearLevel = FilterSceneConfig.getBeautyClearLevel().toFloat() / 100
        return floatArrayOf(makeupLevel, clearLevel)
    }

    /**
     * 滤镜、美妆、贴纸获取后台推荐的强度
     * */
    override fun fetchRecommendEffects(type: Int, labelId: Long): ArrayList<EffectParam> {
        // Unlike fetchEffects, this method never returns null. Type -1 only logs and yields an
        // empty list.
        val effects = ArrayList<EffectParam>()
        when {
            type == -1 -> {
                Logger.e("EffectAdjustDataImpl", "EffectInfo can't obtainDetailId!!")
            }
            // Only type 0 with labelId 90036 takes this path. It emits a param typed 3 and named
            // "clarify" rather than type 0. Other type-0 ids fall to the else branch.
            type == 0 && labelId == 90036L -> {
                effects.add(EffectParam(3, "clarify", FilterSceneConfig.getBeautyClearLevel().toFloat() / 100))
            }
            type == 4 -> {
                appendAdjustItems(labelId, effects)
            }
            type == 65 -> {
                val level = LevelConfig.getLevel(labelId)
                // The name comes from getFaceDetailTag, the same call getClarifyLabels uses, so
                // names match those from the type-65 branch of fetchEffects.
                val name = CommonEffectConfig.instance.getFaceDetailTag(labelId)
                // Every branch here uses the three-argument EffectParam, so no reference value is
                // supplied.
                effects.add(EffectParam(type, name, level / 100.0f))
            }
            type == 60 -> {
                val levelForType = RhinoplastyLevelStore.getLevelForType(labelId)
                // The name comes from getNoseTag, the same call getRhinoplastyLabels uses, so
                // names match those from the type-60 branch of fetchEffects.
                val name = CommonEffectConfig.instance.getNoseTag(labelId)
                val effectParam = EffectParam(type, name, levelForType / 100.0f)
                effects.add(effectParam)
            }
            // 躺蚕
            type == 62 -> {
                // Reads the same string-keyed level as the type-62 branch of fetchEffects but
                // skips the default lookup.
                val showPrecent = IdLevelCache.getIdLevel(labelId.toString())
                effects.add(EffectParam(type,"Internal_LyingSilkworm", showPrecent / 100.0f))
            }
            // Each strength is emitted twice, once under type 15 and once under type 2000, giving
            // four params. fetchEffects returns only the two type-15 params.
            type == 15 -> {
                val strength1 =
                    FilterStrengthDictionary.getInstance().queryStrength(labelId.toString(), "Sytle_Makeup", 70, false)
                effects.add(EffectParam(type, "Internal_Makeup", strength1.toFloat() / 100))
                effects.add(EffectParam(2000, "Internal_Makeup", strength1.toFloat() / 100))

                val strength2 =
                    FilterStrengthDictionary.getInstance().queryStrength(labelId.toString(), "Sytle_Filter", 70, false)
                effects.add(EffectParam(type, "Internal_Filter", strength2.toFloat() / 100))
                effects.add(EffectParam(2000, "Internal_Filter", strength2.toFloat() / 100))
            }
            else -> {
                // Unlike fetchEffects, the tag is not checked for emptiness here, so a type
                // without a tag still produces a param with that name.
                val strength = FilterStrengthDictionary.getInstance()
                    .queryStrengthForType(labelId.toString(), type, false)
                val name = CommonEffectConfig.instance.getTypeTag(type)
                effects.add(EffectParam(type, name, strength.toFloat() / 100))
            }
        }
        return effects
    }

    private fun appendAdjustItems(labelId: Long, effects: ArrayList<EffectParam>) {
        // Emits 22 params. Each id serves both as the param type and as the getBeautyTag key, in
        // the same order as getAdjustLabels; a stored level of 60 becomes 0.6f.
        val config = FilterConfig.getOrCreateParams(labelId)

        // 基础
        val baseLevel = EffectParam(
            90001,
            CommonEffectConfig.instance.getBeautyTag(90001L),
            config.baseLevel / 100.0f
        )
        effects.add(baseLevel)

        // 磨皮
        val blurLevel = EffectParam(
            90002,
            CommonEffectConfig.instance.getBeautyTag(90002L),
            config.blurLevel / 100.0f
        )
        effects.add(blurLevel)

        // 亮度
        val brightLevel = EffectParam(
            90003,
            CommonEffectConfig.instance.getBeautyTag(90003L),
            config.brightLevel / 100.0f
        )
        effects.add(brightLevel)
        // 对比度
        val contrastLevel = EffectParam(
            90004,
            CommonEffectConfig.instance.getBeautyTag(90004L),
            config.contrastLevel / 100.0f
        )
        effects.add(contrastLevel)
        // 饱和度
        val saturationLevel = EffectParam(
            90005,
            CommonEffectConfig.instance.getBeautyTag(90005L),
            config.saturationLevel / 100.0f
        )
        effects.add(saturationLevel)
        // 嘴型
        val lipLevel = EffectParam(
            90006,
            CommonEffectConfig.instance.getBeautyTag(90006L),
            config.lipLevel / 100.0f
        )
        effects.add(lipLevel)
        // 亮眼
        val eyeBrightLevel = EffectParam(
            90007,
            CommonEffectConfig.instance.getBeautyTag(90007L),
            config.eyeBrightLevel / 100.0f
        )
        effects.add(eyeBrightLevel)
        // 大眼
        val eyeEnlargeLevel = EffectParam(
            90008,
            CommonEffectConfig.instance.getBeautyTag(90008L),
            config.eyeEnlargeLevel / 100.0f
        )
        effects.add(eyeEnlargeLevel)
        // 瘦脸
        val faceSlimLevel = EffectParam(
            90009,
            CommonEffectConfig.instance.getBeautyTag(90009L),
            config.faceSlimLevel/ 100.0f
        )
        effects.add(faceSlimLevel)
        //预留10
        val reserved10Level = EffectParam(
            90010,
            CommonEffectConfig.instance.getBeautyTag(90010L),
            config.reserved10Level/ 100.0f
        )
        effects.add(reserved10Level)
        //预留11
        val reserved11Level = EffectParam(
            90011,
            CommonEffectConfig.instance.getBeautyTag(90011L),
            config.reserved11Level/ 100.0f
        )
        effects.add(reserved11Level)

        // 鼻子
        val noseLevel = EffectParam(
            90012,
            CommonEffectConfig.instance.getBeautyTag(90012L),
            config.noseLevel / 100.0f
        )
        effects.add(noseLevel)
        // 下颌
        val jawLevel = EffectParam(
            90013,
            CommonEffectConfig.instance.getBeautyTag(90013L),
            config.jawLevel / 100.0f
        )
        effects.add(jawLevel)
        // 锐化
        val sharpenLevel = EffectParam(
            90014,
            CommonEffectConfig.instance.getBeautyTag(90014L),
            config.sharpenLevel / 100.0f
        )
        effects.add(sharpenLevel)
        // 祛皱
        val smoothLevel = EffectParam(
            90022,
            CommonEffectConfig.instance.getBeautyTag(90022L),
            config.smoothLevel / 100.0f
        )
        // Ids 90022, 90024, 90025 and 90023 are added in this non-numeric order. They precede
        // 90015 to 900018, matching getAdjustLabels and both level arrays.
        effects.add(smoothLevel)
        // 阴影
        val shadowLevel = EffectParam(
            90024,
            CommonEffectConfig.instance.getBeautyTag(90024L),
            config.shadowLevel / 100.0f
        )
        effects.add(shadowLevel)
        // 高光
        val highlightLevel = EffectParam(
            90025,
            CommonEffectConfig.instance.getBeautyTag(90025L),
            config.highlightLevel / 100.0f
        )
        effects.add(highlightLevel)
        // 美白
        val whitenLevel = EffectParam(
            90023,
            CommonEffectConfig.instance.getBeautyTag(90023L),
            config.whitenLevel / 100.0f
        )
        effects.add(whitenLevel)
        // 暗角
        val vignetteLevel = EffectParam(
            90015,
            CommonEffectConfig.instance.getBeautyTag(90015L),
            config.vignetteLevel / 100.0f
        )
        effects.add(vignetteLevel)
        // 颗粒
        val grainLevel = EffectParam(
            90016,
            CommonEffectConfig.instance.getBeautyTag(90016L),
            config.grainLevel / 100.0f
        )
        effects.add(grainLevel)
        // 特殊腮红
        val blushLevel = EffectParam(
            90017,
            CommonEffectConfig.instance.getBeautyTag(90017L),
            config.blushLevel / 100.0f
        )
        effects.add(blushLevel)
        // 滤镜强度
        val filterStrength = EffectParam(
            900018,
            CommonEffectConfig.instance.getBeautyTag(900018L),
            config.filterStrength / 100.0f
        )
        // The same 900018 appears in getAdjustLabels and getTailLabels. The param type and the tag
        // key must stay equal to those entries.
        effects.add(filterStrength)
    }

    /**
     * 获取整形的各项tab名字
     * */
    fun getRhinoplastyLabels(): Array<String> {
        // The order of the five ids must match loadRhinoplastyLevels and getRhinoplastyDefaults.
        // fetchRecommendEffects names single nose sliders through the same getNoseTag.
        return arrayOf(CommonEffectConfig.instance.getNoseTag(900066L),
            CommonEffectConfig.instance.getNoseTag(900067L),
            CommonEffectConfig.instance.getNoseTag(900068L),
            CommonEffectConfig.instance.getNoseTag(900069L),
            CommonEffectConfig.instance.getNoseTag(900070L))
    }

    private fun loadRhinoplastyLevels(): FloatArray {
        // Each id matches the same index in getRhinoplastyLabels. For example, a stored 50 becomes
        // 0.5f.
        val level0 = RhinoplastyLevelStore.getLevelForType(900066L) / 100.0f
        val level1 = RhinoplastyLevelStore.getLevelForType(900067L) / 100.0f
        val level2 = RhinoplastyLevelStore.getLevelForType(900068L) / 100.0f
        val level3 = RhinoplastyLevelStore.getLevelForType(900069L) / 100.0f
        val level4 = RhinoplastyLevelStore.getLevelForType(900070L) / 100.0f

        return floatArrayOf(level0, level1, level2, level3, level4)
    }

    /**
     * 默认强度
     * */
    fun getRhinoplastyDefaults(): FloatArray{
        // Only index 1, paired with id 900067, defaults to 0.0f. The other four default to 0.5f.
        val level0 = 0.5f
        val level1 = 0.0f
        val level2 = 0.5f
        val level3 = 0.5f
        val level4 = 0.5f

        return floatArrayOf(level0, level1, level2, level3, level4)
    }

    /**
     * 获取清晰的各项tab名字
     * */
    fun getClarifyLabels(): Array<String> {
        // Same ids and order as loadClarifyLevels. fetchRecommendEffects also reads
        // LevelConfig.getLevel for type 65, so both paths see the same stored levels.
        return arrayOf(CommonEffectConfig.instance.getFaceDetailTag(900097L),
            CommonEffectConfig.instance.getFaceDetailTag(900092L))
    }

    private fun loadClarifyLevels(): FloatArray {
        val level0 = LevelConfig.getLevel(900097L) / 100.0f

        val level1 = LevelConfig.getLevel(900092L) / 100.0f

        return floatArrayOf(level0, level1)
    }

    /**
     * 默认强度
     * */
    fun getClarifyDefaults(): FloatArray{
        // Both entries share the single value from LevelConfig.getDefaultLevel. A default of 50
        // yields 0.5f for each slot.
        val level0 = LevelConfig.getDefaultLevel() / 100.0f
        val level1 = LevelConfig.getDefaultLevel() / 100.0f

        return floatArrayOf(level0, level1)
    }

    fun getSmoothAndClarifyLabels(): Array<String> {
        // Fixed strings rather than config tags, in the order getMakeupLevels returns its two
        // levels.
        return arrayOf("smooth", "clarify")
    }

    // 调节的各项名字
    fun getAdjustLabels(): Array<String> {
        // The ids are not in numeric order. getLevelsFromConfig, getAdjustValuesFromLevels and
        // appendAdjustItems follow this same sequence, so an added or moved tag must be mirrored
        // in all four.
        return arrayOf(
            CommonEffectConfig.instance.getBeautyTag(90001L),
            CommonEffectConfig.instance.getBeautyTag(90002L),
            CommonEffectConfig.instance.getBeautyTag(90003L),
            CommonEffectConfig.instance.getBeautyTag(90004L),
            CommonEffectConfig.instance.getBeautyTag(90005L),
            CommonEffectConfig.instance.getBeautyTag(90006L),
            CommonEffectConfig.instance.getBeautyTag(90007L),
            CommonEffectConfig.instance.getBeautyTag(90008L),
            CommonEffectConfig.instance.getBeautyTag(90009L),
            CommonEffectConfig.instance.getBeautyTag(90010L),//预留10
            CommonEffectConfig.instance.getBeautyTag(90011L),//预留11
            CommonEffectConfig.instance.getBeautyTag(90012L),
            CommonEffectConfig.instance.getBeautyTag(90013L),
            CommonEffectConfig.instance.getBeautyTag(90014L),
            CommonEffectConfig.instance.getBeautyTag(90022L),
            CommonEffectConfig.instance.getBeautyTag(90024L),
            CommonEffectConfig.instance.getBeautyTag(90025L),
            CommonEffectConfig.instance.getBeautyTag(90023L),
            CommonEffectConfig.instance.getBeautyTag(90015L),
            CommonEffectConfig.instance.getBeautyTag(90016L),
            CommonEffectConfig.instance.getBeautyTag(90017L),
            CommonEffectConfig.instance.getBeautyTag(900018L),
        )
    }


    fun getAdjustValuesFromLevels(effectId: Long): FloatArray {
        // Values come from createParams, not getOrCreateParams. Types 4 and 20 pass them as the
        // fourth EffectParam argument, next to the levels from getLevelsFromConfig or
        // getTailLevels.
        val params = FilterConfig.createParams(effectId)
        return floatArrayOf(
            params.baseLevel / 100.0f,
            params.blurLevel / 100.0f,
            params.brightLevel / 100.0f,
            params.contrastLevel / 100.0f,
            params.saturationLevel / 100.0f,
            params.lipLevel / 100.0f,
            params.eyeBrightLevel / 100.0f,
            params.eyeEnlargeLevel / 100.0f,
            params.faceSlimLevel / 100.0f,
            params.reserved10Level / 100.0f,
             params.reserved11Level /100.0f,
            params.noseLevel / 100.0f,
            params.jawLevel / 100.0f,
            params.sharpenLevel / 100.0f,
            params.smoothLevel / 100.0f,
            params.shadowLevel / 100.0f,
            params.highlightLevel / 100.0f,
            params.whitenLevel / 100.0f,
            params.vignetteLevel / 100.0f,
            params.grainLevel / 100.0f,
            params.blushLevel / 100.0f,
            params.filterStrength / 100.0f
        )
    }

    private fun getLevelsFromConfig(effectId: Long): FloatArray {
        // The field order repeats getAdjustValuesFromLevels exactly. These values become the third
        // EffectParam argument for type 4.
        val params = FilterConfig.getOrCreateParams(effectId)
        return floatArrayOf(
            params.baseLevel / 100.0f,
            params.blurLevel / 100.0f,
            params.brightLevel / 100.0f,
            params.contrastLevel / 100.0f,
            params.saturationLevel / 100.0f,
            params.lipLevel / 100.0f,
            params.eyeBrightLevel / 100.0f,
            params.eyeEnlargeLevel / 100.0f,
            params.faceSlimLevel / 100.0f,
            params.reserved10Level/ 100.0f,
            params.reserved11Level/ 100.0f,
            params.noseLevel / 100.0f,
            params.jawLevel / 100.0f,
            params.sharpenLevel / 100.0f,
            params.smoothLevel / 100.0f,
            params.shadowLevel / 100.0f,
            params.highlightLevel / 100.0f,
            params.whitenLevel / 100.0f,
            params.vignetteLevel / 100.0f,
            params.grainLevel / 100.0f,
            params.blushLevel / 100.0f,
            params.filterStrength / 100.0f
        )
    }


    // 暗角、颗粒、腮红、强度
    fun getTailLabels(): Array<String> {
        // The same four ids as the last four entries of getAdjustLabels, in the same order.
        return arrayOf(
            CommonEffectConfig.instance.getBeautyTag(90015L),
            CommonEffectConfig.instance.getBeautyTag(90016L),
            CommonEffectConfig.instance.getBeautyTag(90017L),
            CommonEffectConfig.instance.getBeautyTag(900018L)
        )
    }

    private fun getTailLevels(labelId: Long): FloatArray {
        // The four fields follow getTailLabels order and are read through getOrCreateParams, like
        // getLevelsFromConfig.
        val params = FilterConfig.getOrCreateParams(labelId)
        return floatArrayOf(
            params.vignetteLevel / 100.0f,
            params.grainLevel / 100.0f,
            params.blushLevel / 100.0f,
            params.filterStrength / 100.0f
        )
    }

    fun getTailValuesFromLevels(effectId: Long): FloatArray {
        // Same fields and order as getTailLevels, but built through createParams to supply the
        // type-20 reference values.
        val params = FilterConfig.createParams(effectId)
        return floatArrayOf(
            params.vignetteLevel / 100.0f,
            params.grainLevel / 100.0f,
            params.blushLevel / 100.0f,
            params.filterStrength / 100.0f
        )
    }

    // 风格化的各项名字
    fun getBodyLabels(): Array<String> {
        // Nine entries. 90034 comes first, ahead of 90026 to 90033, so index 0 pairs with
        // the body strength and a default of 0.
        return arrayOf(
            CommonEffectConfig.instance.getBeautyTag(90034L),
            CommonEffectConfig.instance.getBeautyTag(90026L),
            CommonEffectConfig.instance.getBeautyTag(90027L),
            CommonEffectConfig.instance.getBeautyTag(90028L),
            CommonEffectConfig.instance.getBeautyTag(90029L),
            CommonEffectConfig.instance.getBeautyTag(90030L),
            CommonEffectConfig.instance.getBeautyTag(90031L),
            CommonEffectConfig.instance.getBeautyTag(90032L),
            CommonEffectConfig.instance.getBeautyTag(90033L))
    }

    private fun loadBodyLevels(): FloatArray {
        // The body strength is read where the body bar stores it (type 21 in FilterStrengthDictionary).
        val level0 = FilterStrengthDictionary.getInstance().queryStrengthForType("", 21, false) / 100.0f
        // These store levels are global and do not vary with labelId. A stored 30 becomes 0.3f.
        val level1 = BeautyLevelStore.level1 / 100.0f
        val level2 = BeautyLevelStore.level2 / 100.0f
        val level3 = BeautyLevelStore.level3 / 100.0f
        val level4 = BeautyLevelStore.level4 / 100.0f
        // Slots 5 and 6 read getLevel6 and getLevel5, in that order. Index i must stay paired with
        // getBodyLabels()[i] and getBodyDefaults()[i], so reorder all three together.
        val level5 = BeautyLevelStore.level6 / 100.0f
        val level6 = BeautyLevelStore.level5 / 100.0f
        val level7 = BeautyLevelStore.level7 / 100.0f
        val level8 = BeautyLevelStore.level8 / 100.0f

        return floatArrayOf(level0, level1, level2, level3, level4, level5, level6, level7, level8)
    }

    /**
     * 默认强度
     * */
    fun getBodyDefaults(): FloatArray {
        // Only index 6 is non-zero. It pairs with tag 90031 and BeautyLevelStore.level5, as set up
        // by loadBodyLevels.
        val level0 = 0.0f
        val level1 = 0.0f
        val level2 = 0.0f
        val level3 = 0.0f
        val level4 = 0.0f
        val level5 = 0.0f
        val level6 = 0.5f
        val level7 = 0.0f
        val level8 = 0.0f

        return floatArrayOf(level0, level1, level2, level3, level4, level5, level6, level7, level8)
    }

    companion object
}
