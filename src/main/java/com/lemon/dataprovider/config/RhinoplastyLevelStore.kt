/*
 * Keeps five nose-shape levels in memory, one per id 900066 to 900070, and mirrors them to
 * EffectParamManager under the tag getNoseTag returns for each id. The init block loads them once.
 * After that, setLevelForType changes only memory and saveLevelForType only storage, so keeping a
 * change needs both calls. Every id defaults to 50 except 900067, which defaults to 0, and
 * isAdjusted, getDisplayLevel, isNonDefault and reset all measure against those defaults.
 */
package com.lemon.dataprovider.config

import com.bytedance.effect2.CommonEffectConfig
import com.bytedance.effect.EffectParamManager
import com.lm.components.log.Logger

object RhinoplastyLevelStore {
    // 鼻子5种类型的资源id
    private const val RHINOPLASTY_LEVEL_ID_1 = 900066L
    private const val RHINOPLASTY_LEVEL_ID_2 = 900067L
    private const val RHINOPLASTY_LEVEL_ID_3 = 900068L
    private const val RHINOPLASTY_LEVEL_ID_4 = 900069L
    private const val RHINOPLASTY_LEVEL_ID_5 = 900070L

    private var rhinoplastyLevel1: Int = 0
    private var rhinoplastyLevel2: Int = 0
    private var rhinoplastyLevel3: Int = 0
    private var head: Int = 0
    private var length: Int = 0

    init {
        loadLevels()
    }

    private fun loadLevels() {
        rhinoplastyLevel1 = loadLevel(RHINOPLASTY_LEVEL_ID_1, 50)
        rhinoplastyLevel2 = loadLevel(RHINOPLASTY_LEVEL_ID_2, 0)
        rhinoplastyLevel3 = loadLevel(RHINOPLASTY_LEVEL_ID_3, 50)
        // length is bound to id 900069 and head to 900070, and every when-block below keeps that
        // pairing.
        length = loadLevel(RHINOPLASTY_LEVEL_ID_4, 50)
        head = loadLevel(RHINOPLASTY_LEVEL_ID_5, 50)
    }

    private fun loadLevel(type: Long, defaultLevel: Int): Int {
        return EffectParamManager.queryValue(
            "",
            "",
            CommonEffectConfig.instance.getNoseTag(type)
        ).takeIf { it != Int.MIN_VALUE } ?: defaultLevel
    }

    fun isAdjusted(): Boolean{
        // True as soon as any one of the five levels differs from its default.
        val isAdjust = !(rhinoplastyLevel1 == 50 && rhinoplastyLevel2 == 0 && rhinoplastyLevel3 == 50 && length == 50 && head == 50)
        Logger.d("RhinoplastyAdjustLevelData", "isAdjust = $isAdjust")
        return isAdjust
    }

    fun getDisplayLevel(type: Long): Int {
        val originLevel = getLevelForType(type)
        // A level at its default shows as 200. Otherwise the ids centred on 50 are shifted to a
        // signed value: 900066 at 70 shows 20 and at 30 shows -20, while 900067 at 15 shows 15.
        if (originLevel == getDefaultLevel(type)) {
            return 200
        }
        return if (isOffsetType(type)) {
            originLevel - 50
        } else {
            originLevel
        }
    }

    fun isOffsetType(type: Long): Boolean {
        return type != RHINOPLASTY_LEVEL_ID_2
    }

    fun getTypeList(): List<Long> {
        return listOf(
            RHINOPLASTY_LEVEL_ID_1,
            RHINOPLASTY_LEVEL_ID_2,
            RHINOPLASTY_LEVEL_ID_3,
            RHINOPLASTY_LEVEL_ID_4,
            RHINOPLASTY_LEVEL_ID_5,
        )
    }

    fun getLevelForType(type: Long): Int {
        // Unknown ids read as 0; because getDefaultLevel gives them 50, getDisplayLevel turns that
        // 0 into -50.
        return when (type) {
            RHINOPLASTY_LEVEL_ID_1 -> rhinoplastyLevel1
            RHINOPLASTY_LEVEL_ID_2 -> rhinoplastyLevel2
            RHINOPLASTY_LEVEL_ID_3 -> rhinoplastyLevel3
            RHINOPLASTY_LEVEL_ID_4 -> length
            RHINOPLASTY_LEVEL_ID_5 -> head
            else -> 0
        }
    }

    fun getDefaultLevel(type: Long): Int {
        return if (type == RHINOPLASTY_LEVEL_ID_2) {
            0
        } else {
            50
        }
    }

    fun setLevelForType(type: Long, level: Int) {
        Logger.d("RhinoplastyAdjustLevelData", "updateLevel type = $type level = $level")
        when (type) {
            RHINOPLASTY_LEVEL_ID_1 -> rhinoplastyLevel1 = level
            RHINOPLASTY_LEVEL_ID_2 -> rhinoplastyLevel2 = level
            RHINOPLASTY_LEVEL_ID_3 -> rhinoplastyLevel3 = level
            RHINOPLASTY_LEVEL_ID_4 -> length = level
            RHINOPLASTY_LEVEL_ID_5 -> head = level
        }
    }

    fun saveLevelForType(type: Long, level: Int) {
        EffectParamManager.putValue(
            "",
            CommonEffectConfig.instance.getNoseTag(type),
            level,
            ""
        )
    }

    fun isNonDefault(type: Long, level: Int): Boolean {
        return level != getDefaultLevel(type)
    }

    fun reset() {
        rhinoplastyLevel1 = 50
        rhinoplastyLevel2 = 0
        rhinoplastyLevel3 = 50
        length = 50
        head = 50
        // Writes all five defaults back so that storage matches memory after the reset.
        getTypeList().forEach {
            saveLevelForType(it, getLevelForType(it))
        }
        Logger.d("RhinoplastyAdjustLevelData", "reset level")
    }

}
