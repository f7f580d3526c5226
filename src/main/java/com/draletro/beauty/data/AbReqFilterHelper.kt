/*
 * Decides whether the user has kept the remotely delivered default filter and makeup choices, and
 * reports that to A/B testing. On first access the object installs an EffectTransformer converter.
 * Each category whose extras mention ab_default_effect hands its default_effect and
 * ab_default_effect values to saveDefaults, which fills one id and level pair per category. Once
 * none of the four ids is "0", each saveDefaults call compares the selected effect and strength of
 * types 5, 6, 7 and 9 against those defaults. It records the result in SysConfigStorage under
 * is_change_filter_or_makeup, where a stored 2 stops both marking methods.
 */
package com.draletro.beauty.data

import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectTransformer
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.dataprovider.filter.FilterStrengthDictionary
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.abtest.AbTestManager
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage
import com.lm.components.log.Logger
import org.json.JSONObject

object AbReqFilterHelper {

    /**
     * Each pair starts at "0". An id of "0" counts as not yet received, and the level strings hold
     * the ab_default_effect value.
     */
    private var filterDefaultId = "0"
    private var filterDefaultLevel = "0"

    private var lipstickDefaultId = "0"
    private var lipstickDefaultLevel = "0"

    private var blushDefaultId = "0"
    private var blushDefaultLevel = "0"

    private var contourDefaultId = "0"
    private var contourDefaultLevel = "0"

    private val effectPanel = SelectedFilterStorage.getInstance()

    init {
        MethodCollector.i(91188)
        EffectTransformer.setConverter(object :
            EffectTransformer.Converter {
            override fun onEffectCategory(effectCategory: EffectCategory) {
                MethodCollector.i(91189)
                if (effectCategory.extras.contains("ab_default_effect")) {
                    val defaultID = JSONObject(effectCategory.extras).optString("default_effect")
                    val abDefaultID = JSONObject(effectCategory.extras).optString("ab_default_effect")
                    saveDefaults(effectCategory.key, defaultID, abDefaultID)
                    if (needUseAbDefaultEffectId()) {
                        effectCategory.minVersion = abDefaultID.toString()
                    }
                }
                MethodCollector.o(91189)
            }
        })
        MethodCollector.o(91188)
    }


    private fun markFilterMakeupUnchanged() {
        MethodCollector.i(91181)
        if (SysConfigStorage.getInstance().getInt("match_experiment", 0) == 1) {
            MethodCollector.o(91181)
            return
        }
        if (SysConfigStorage.getInstance().getInt("is_change_filter_or_makeup", -1) == 2) {
            MethodCollector.o(91181)
            return
        }
        // All four checks run before the combined test, so each type whose level differs from its
        // default gets marked even when an earlier type already failed.
        val filterDefault: Boolean = isDefaultForType(5)
        val lipstickDefault: Boolean = isDefaultForType(6)
        val blushDefault: Boolean = isDefaultForType(7)
        val contourDefault: Boolean = isDefaultForType(9)
        Logger.d(
            "AbReqFilterHelper",
            "filterNotChanged = $filterDefault, lipstickNotChanged = $lipstickDefault, blushNotChanged =" +
                    blushDefault + ",trimmingNotChanged=$contourDefault"
        )
        // A type marked by markLevelChanged above also returned false, so the flag can only become
        // 1 here when no type was marked.
        if (filterDefault && lipstickDefault && blushDefault && contourDefault) {
            AbTestManager
                .recordParam("is_change_filter_or_makeup", "0")
            SysConfigStorage.getInstance()
                .setInt("is_change_filter_or_makeup", 1)
        }
        MethodCollector.o(91181)
    }

    private fun isDefaultForType(id: Int): Boolean {
        MethodCollector.i(91182)

        // The selected id is a Long and is compared as its decimal string, so selection 123
        // matches only a stored default of "123".
        val selectedId: Long = effectPanel.getFilterId(id)
        val defaultId = getDefaultId(id)
        Logger.d("AbReqFilterHelper", "type = $id, selectedId = $selectedId , default = $defaultId")
        if (selectedId.toString() != defaultId) {
            MethodCollector.o(91182)
            return false
        }
        val curLevel = FilterStrengthDictionary.getInstance().getFilterStrength(selectedId.toString(), id)
        val defaultLevel = FilterStrengthDictionary.getInstance().getDefaultStrength(selectedId.toString(), id)
        // A zero on either side skips marking, yet the method still returns false unless both are
        // zero. Current 80 against default 60 marks the type and returns false; current 0 against
        // default 60 returns false without marking.
        if (curLevel != 0 && defaultLevel != 0 && curLevel != defaultLevel) {
            markLevelChanged(id)
        }
        Logger.d("AbReqFilterHelper", "curLevel = $curLevel , defaultLevel = $defaultLevel")
        MethodCollector.o(91182)
        return curLevel == defaultLevel
    }

    /**
     * Types other than 5, 6, 7 and 9 get "0", the same value used for a default that has not been
     * received yet.
     */
    private fun getDefaultId(type: Int): String {
        return when (type) {
            5 -> {
                filterDefaultId
            }
            6 -> {
                lipstickDefaultId
            }
            7 -> {
                blushDefaultId
            }
            9 -> {
                contourDefaultId
            }
            else -> {
                "0"
            }
        }
    }

    /**
     * Parses the stored level string with toLong, which throws NumberFormatException for text that
     * is not a whole number.
     */
    private fun getDefaultLevel(type: Int): Long {
        MethodCollector.i(91187)

        val ret = when (type) {
            5 -> {
                filterDefaultLevel.toLong()
            }
            6 -> {
                lipstickDefaultLevel.toLong()
            }
            7 -> {
                blushDefaultLevel.toLong()
            }
            9 -> {
                contourDefaultLevel.toLong()
            }
            else -> {
                0L
            }
        }

        MethodCollector.o(91187)
        return ret
    }

    /**
     * Keys outside the four listed leave every field unchanged but still reach the completeness
     * check. As a result, any category that arrives after all four ids are set runs
     * markFilterMakeupUnchanged again.
     */
    fun saveDefaults(key: String, remoteId: String, abId: String) {
        MethodCollector.i(91183)

        when (key) {
            "1002" -> {
                filterDefaultId = remoteId
                filterDefaultLevel = abId
            }
            "lipstick" -> {
                lipstickDefaultId = remoteId
                lipstickDefaultLevel = abId
            }
            "blusher" -> {
                blushDefaultId = remoteId
                blushDefaultLevel = abId
            }
            "conture" -> {
                contourDefaultId = remoteId
                contourDefaultLevel = abId
            }
        }
        // 四类默认值全部收到后才做判断
        for (it in listOf(
            filterDefaultId,
            lipstickDefaultId,
            blushDefaultId,
            contourDefaultId
        )) {
            if (it == "0") {
                MethodCollector.o(91183)
                return
            }
        }
        markFilterMakeupUnchanged()

        MethodCollector.o(91183)
    }

    /**
     * Returns true for one of the four types when effectId is 0 or negative, or equals that type's
     * default id; for example, type 6 with effectId 0 qualifies. needUseAbDefaultEffectId returns
     * false, so this returns false before those checks.
     */
    fun shouldApplyAbDefault(type: Int, effectId: Long): Boolean {
        MethodCollector.i(91185)

        if (!needUseAbDefaultEffectId()) {
            MethodCollector.o(91185)
            return false
        }
        if (!listOf(
                5,
                6,
                7,
                9
            ).contains(type)
        ) {
            MethodCollector.o(91185)
            return false
        }
        val ret = effectId <= 0 || effectId.toString() == getDefaultId(type)
        MethodCollector.o(91185)
        return ret
    }

    fun preRequestAb() {
        MethodCollector.i(91180)
        Logger.d("AbReqFilterHelper", "preAbRequest")
        // The flag is read with default 0 here, unlike the -1 used by the marking methods. A
        // stored 2 passes this test only on first launch or with match_experiment set to 1, and in
        // those cases it is overwritten with 1.
        if (FuCore.getCore()
                .isFirstLaunch() || SysConfigStorage.getInstance().getInt(
                "is_change_filter_or_makeup",
                0
            ) == 1 || SysConfigStorage.getInstance()
                .getInt("match_experiment", 0) == 1
        ) {
            Logger.d("AbReqFilterHelper", "add isChangeFilterOrMakeup")
            AbTestManager
                .recordParam("is_change_filter_or_makeup", "0")
            if (FuCore.getCore().isFirstLaunch()) {
                AbTestManager
                    .recordParam("is_new_user", "1")
                SysConfigStorage.getInstance()
                    .setInt("ab_is_new_user", 1)
            } else if (SysConfigStorage.getInstance()
                    .getInt("ab_is_new_user", -1) != -1
            ) {
                AbTestManager
                    .recordParam("is_new_user", "1")
            }
            SysConfigStorage.getInstance()
                .setInt("is_change_filter_or_makeup", 1)
        }

        MethodCollector.o(91180)
    }

    fun needUseAbDefaultEffectId(): Boolean {
        return false
    }

    /**
     * Only types 5, 6, 7 and 9 set the flag to 2. Once it is 2, or while match_experiment is 1,
     * calls return without writing.
     */
    fun markLevelChanged(type: Int) {
        MethodCollector.i(91184)

        if (SysConfigStorage.getInstance().getInt("match_experiment", 0) == 1) {
            MethodCollector.o(91184)
            return
        }
        if (SysConfigStorage.getInstance().getInt(
                "is_change_filter_or_makeup",
                -1
            ) == 2
        ) {
            MethodCollector.o(91184)
            return
        }
        if (listOf(
                5,
                6,
                7,
                9
            ).contains(type)
        ) {

            SysConfigStorage.getInstance()
                .setInt("is_change_filter_or_makeup", 2)

        }
        MethodCollector.o(91184)
    }

    fun getAbDefaultLevel(type: Int): Long {
        MethodCollector.i(91186)
        val level = getDefaultLevel(type)
        MethodCollector.o(91186)
        return level
    }
}
