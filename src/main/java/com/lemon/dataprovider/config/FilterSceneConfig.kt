/*
 * Reads and writes one beauty-clear level per filter scene through EffectParamManager, with the
 * scene name held in curScene. curScene is read from PrefManager once, when the object loads.
 * setCurScene changes only the in-memory copy, and every later get, set or reset uses that scene.
 */
package com.lemon.dataprovider.config

import com.bytedance.effect.EffectParamManager
import com.bytedance.util.PrefManager

object FilterSceneConfig {
    private const val defaultLevel = 20
    private const val defaultLevelPortrait = 30
    private const val beautyClearLevelKey = "beauty_clear_level"

    private var curScene: String = PrefManager.getInstance().getString("key_filter_scene", "default")

    fun resetBeautyClearLevel() {
        EffectParamManager.putValue("", beautyClearLevelKey, getDefaultBeautyClearLevel(), curScene)
    }

    fun getBeautyClearLevel(): Int {
        return EffectParamManager.queryValue(
            curScene,
            "",
            beautyClearLevelKey
        ).takeIf { it != Int.MIN_VALUE } ?: getDefaultBeautyClearLevel()
    }

    fun getBeautyClearLevelMax(): Int {
        // Same query as getBeautyClearLevel, but returns 200 instead of the scene default when
        // nothing is stored.
        return EffectParamManager.queryValue(
            curScene,
            "",
            beautyClearLevelKey
        ).takeIf { it != Int.MIN_VALUE } ?: 200
    }

    fun getDefaultBeautyClearLevel(): Int {
        // The "default" scene gets 20, and any other scene name gets 30.
        return when (curScene) {
            "default" -> defaultLevel
            else -> defaultLevelPortrait
        }
    }

    fun setBeautyClearLevel(level: Int) {
        EffectParamManager.putValue("", beautyClearLevelKey, level, curScene)
    }

    fun setCurScene(scene: String) {
        curScene = scene
    }

}
