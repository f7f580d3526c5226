/*
 * Keeps nine integer levels keyed by the type ids 900089 to 900097, loaded from EffectParamManager
 * on first access and falling back to 50. getLevel and setLevel touch only the in-memory copy,
 * while saveLevel only writes to EffectParamManager, so persisting a change needs both calls.
 * Types 900092 and 900097 also get update flags, customized checks and resets.
 */
package com.lemon.dataprovider.config

import com.bytedance.effect2.CommonEffectConfig
import com.bytedance.effect.EffectParamManager
import com.lm.components.log.Logger

object LevelConfig {

    private var firstLevel = 0      //900089
    private var secondLevel = 0     //900090
    private var thirdLevel = 0      //900091
    private var fourthLevel = 0     //900092
    private var fifthLevel = 0      //900093
    private var sixthLevel = 0      //900094
    private var seventhLevel = 0    //900095
    private var eighthLevel = 0     //900096
    private var ninthLevel = 0      //900097

    /**
     * Set from setLevel through markTypeUpdated; nothing in this object clears them.
     */
    private var hasUpdate900097: Boolean = false
    private var hasUpdate900092: Boolean = false

    /**
     * Runs once when the object is first accessed, so the levels are filled before any getter
     * returns.
     */
    init {
        initLevels()
    }

    /**
     * 标记该类型的强度已被更新
     */
    private fun markTypeUpdated(type: Long) {
        if(type == 900097L) hasUpdate900097 = true else if(type == 900092L) hasUpdate900092 = true
    }

    private fun initLevels() {
        firstLevel = queryLevel(900089,50)
        secondLevel = queryLevel(900090,50)
        thirdLevel = queryLevel(900091,50)
        fourthLevel = queryLevel(900092,50)
        fifthLevel = queryLevel(900093,50)
        sixthLevel = queryLevel(900094,50)
        seventhLevel = queryLevel(900095,50)
        eighthLevel = queryLevel(900096,50)
        ninthLevel = queryLevel(900097,50)
    }

    /**
     * Int.MIN_VALUE from queryValue means nothing is stored, so a missing entry for 900092 yields
     * the passed default of 50.
     */
    private fun queryLevel(type: Long,defaultValue: Int): Int {
        val level = EffectParamManager.queryValue("", "",
            CommonEffectConfig.getFaceDetailTag(type))
        return if(level == Int.MIN_VALUE) defaultValue else level
    }

    fun getTypeList(): List<Long> = listOf(900092, 900097)

    /**
     * 该类型的强度是否被更新过
     */
    fun isHasUpdate900097() = hasUpdate900097

    fun isHasUpdate900092() = hasUpdate900092

    /**
     * 强度是否偏离默认值
     */
    fun isCustomized900097() = ninthLevel != getDefaultLevel()

    /**
     * Reads the in-memory level, so setLevel(900092, 70) makes this true even if saveLevel was
     * never called.
     */
    fun isCustomized900092() = fourthLevel != getDefaultLevel()

    /**
     * 重置强度
     */
    fun resetLevel900097() {
        ninthLevel = getDefaultLevel()
    }

    /**
     * Changes memory only: the stored value and the update flag stay as they were.
     */
    fun resetLevel900092() {
        fourthLevel = getDefaultLevel()
    }

    /**
     * 是否为需要标记更新的类型
     */
    fun isTrackedType(type: Long) = type == 900097L || type ==900092L

    /**
     * An unknown type yields 0, not the default of 50.
     */
    fun getLevel(type: Long): Int {
        return when (type) {
            900089L -> firstLevel
            900090L -> secondLevel
            900091L -> thirdLevel
            900092L -> fourthLevel
            900093L -> fifthLevel
            900094L -> sixthLevel
            900095L -> seventhLevel
            900096L -> eighthLevel
            900097L -> ninthLevel
            else -> 0
        }
    }

    fun setLevel(type: Long, level: Int) {
        Logger.d("V6AdjustLevelData", "updateLevel type = $type level = $level")
        // Flags only the two tracked types; an unknown type is logged but changes no level.
        markTypeUpdated(type)
        when (type) {
            900089L -> firstLevel = level
            900090L -> secondLevel = level
            900091L -> thirdLevel = level
            900092L -> fourthLevel = level
            900093L -> fifthLevel = level
            900094L -> sixthLevel = level
            900095L -> seventhLevel = level
            900096L -> eighthLevel = level
            900097L -> ninthLevel = level
        }
    }

    fun saveLevel(type: Long, level: Int) {
        EffectParamManager.putValue("",
            CommonEffectConfig.getFaceDetailTag(type),level,"")
    }

    /**
     * True whenever the level differs from 50, whatever the type: 49 gives true and 50 gives
     * false.
     */
    fun isNonDefaultLevel(type: Long, level: Int) = level != getDefaultLevel()

    fun getDefaultLevel() = 50

}
