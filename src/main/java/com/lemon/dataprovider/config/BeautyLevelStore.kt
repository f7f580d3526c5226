/*
 * Keeps nine beauty-slider levels in memory, keyed by the numeric types 90026 to 90034, and
 * mirrors them to EffectParamManager under the tag CommonEffectConfig gives for each type. The
 * init block loads every level once, when the object is first touched. After that, setLevelForType
 * only changes memory and saveLevelForType only writes storage, so a change that must be kept
 * needs both calls. The type-to-field mapping is not in field order: 90030 feeds level6 and 90031
 * feeds level5.
 */
package com.lemon.dataprovider.config

import com.bytedance.effect2.CommonEffectConfig
import com.bytedance.effect.EffectParamManager

object BeautyLevelStore {
    private const val defaultLevel = 0
    private const val defaultLevel2 = 50
    private const val defaultLevel3 = 40

    var level1 = defaultLevel
    var level2 = defaultLevel
    var level3 = defaultLevel
    var level4 = defaultLevel
    var level5 = defaultLevel
    var level6 = defaultLevel
    var level7 = defaultLevel
    var level8 = defaultLevel
    var level9 = defaultLevel

    init {
        loadLevels()
    }

    private fun loadLevels(){
        level1 = loadLevel("", 90026L, defaultLevel)
        level2 = loadLevel("", 90027L, defaultLevel)
        level3 = loadLevel("", 90028L, defaultLevel)
        level4 = loadLevel("", 90029L, defaultLevel)
        level6 = loadLevel("", 90030L, defaultLevel)
        // Only 90031 starts from 50 when nothing is stored; the other eight start from 0.
        level5 = loadLevel("", 90031L, defaultLevel2)
        level7 = loadLevel("", 90032L, defaultLevel)
        level8 = loadLevel("", 90033L, defaultLevel)
        level9 = loadLevel("", 90034L, defaultLevel)
    }

    private fun loadLevel(scene: String, type: Long, defaultLevel: Int): Int {
        // EffectParamManager reports a missing value as Int.MIN_VALUE, which is swapped for the
        // caller's default; any other value, including 0 or a negative, is returned as stored.
        return EffectParamManager.queryValue("", scene,
            CommonEffectConfig.instance.getBeautyTag(type)).takeIf { it != Int.MIN_VALUE } ?: defaultLevel
    }

    private fun saveLevel(scene: String, type: Long, level: Int){
        EffectParamManager.putValue(scene, CommonEffectConfig.instance.getBeautyTag(type), level, "")
    }

    fun resetLevel1(){
        level1 = defaultLevel
        // After the assignment above, getLevelForType(90026) reads back level1, so this stores 0.
        saveLevelForType(90026L, getLevelForType(90026L))
    }

    fun resetLevel3(){
        level3 = defaultLevel
        saveLevelForType(90028L, level3)
    }

    fun resetLevel9(){
        level9 = defaultLevel
        saveLevelForType(90034L, level9)
    }

    fun getTypeList(): List<Long> {
        // 90026 is not in this list, so reset() below neither restores nor saves level1;
        // resetLevel1 handles that type alone.
        return arrayOf(90028L, 90027L, 90029L, 90030L, 90031L, 90032L, 90033L, 90034L).asList()
    }

    fun getLevelForType(type: Long): Int {
        return when (type) {
            90026L -> level1
            90028L -> level3
            90027L -> level2
            90029L -> level4
            90030L -> level6
            90031L -> level5
            90032L -> level7
            90033L -> level8
            90034L -> level9
            else -> defaultLevel
        }
    }

    fun getSavedLevel(type: Long):Int{
        // Falls back to 200, not the type's default, when no value is stored.
        return loadLevel("", type, 200)
    }

    fun getDefaultLevel(type: Long):Int{
        // Gives 50 for 90031, 40 for 90034 and 0 for any other type, including unknown ones.
        return if(isLevelType50(type)) defaultLevel2 else if(type == 90034L) defaultLevel3 else defaultLevel
    }

    fun isLevelType50(type: Long):Boolean{
        return 90031L == type
    }

    fun setLevelForType(type: Long, level: Int) {
        when (type) {
            90026L -> level1 = level
            90028L -> level3 = level
            90027L -> level2 = level
            90029L -> level4 = level
            90030L -> level6 = level
            90031L -> level5 = level
            90032L -> level7 = level
            90033L -> level8 = level
            90034L -> level9 = level
        }
    }

    fun saveLevelForType(type: Long, level: Int) {
        saveLevel("", type, level)
    }

    fun reset() {
        level2 = defaultLevel
        level3 = defaultLevel
        level4 = defaultLevel
        level6 = defaultLevel
        // level5 (type 90031) is the one slider reset to 50; every other listed level goes to 0,
        // and the loop then writes all eight back to storage.
        level5 = defaultLevel2
        level7 = defaultLevel
        level8 = defaultLevel
        level9 = defaultLevel
        getTypeList().forEach {
            saveLevelForType(it, getLevelForType(it))
        }
    }
}
