package com.draletro.beauty.libgame.controller

import androidx.lifecycle.Observer
import com.bytedance.effect.data.EffectInfo2
import com.draletro.beauty.libgame.log.GameLogger
import com.draletro.beauty.libgame.model.EffectMessage
import com.draletro.beauty.libgame.recorder.EffectProcessor
import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * 录制特效控制：游戏贴纸的应用，美颜强度、磨皮美白、图层、美型参数，以及特效消息的订阅
 *
 * @param effectEngine 特效处理器
 */
class EffectController(val effectEngine: EffectProcessor) {

    companion object {
        private const val TAG = "EffectController"
        /**
         * setBeautyIntensity 的图层类型（类型 1 是默认美颜强度）
         */
        private const val BEAUTY_TYPE_LAYER = 2
    }

    /**
     * 按特效类型保存的特效信息
     */
    private val effectInfos = HashMap<Int, EffectInfo2>()
    private var appliedEffect: Effect? = null
    private var recordEnabled = true
    private var reshapeResource = ""

    /**
     * 录制特效可用时录制按钮才可用
     */
    fun setRecordEnabled(enabled: Boolean) {
        recordEnabled = enabled
    }

    fun getEffectInfo(type: Int): EffectInfo2? = effectInfos[type]

    /**
     * 卸下当前的游戏贴纸
     */
    fun reset() {
        effectEngine.switchEffect("", 0, 0, "", false)
        appliedEffect = null
    }

    /**
     * 应用游戏贴纸；同一个贴纸只在 force 时重新加载
     */
    fun applyEffect(effect: Effect, force: Boolean) {
        if (effect == appliedEffect && !force) return
        val ret = effectEngine.switchEffect(effect.unzipPath, 0, 0, effect.effectId, force)
        GameLogger.i(TAG, "switch effect:${effect.effectId},ret:$ret")
        if (ret >= 0) {
            appliedEffect = effect
        }
    }

    fun setIntensity(intensity: Float = 1f) {
        effectEngine.setDefaultBeautyIntensity(intensity)
    }

    fun setBlend(whiteIntensity: Float = 0f, smoothIntensity: Float = 0f) {
        effectEngine.setBeautyFace(smoothIntensity, whiteIntensity)
    }

    fun setLayer(intensity: Float = 1f) {
        effectEngine.setBeautyIntensity(BEAUTY_TYPE_LAYER, intensity)
    }

    /**
     * 清除美型的逐项调节
     */
    fun resetAdjust() {
        effectEngine.setReshapeParam(reshapeResource, emptyMap())
    }

    fun setWarp(eyeIntensity: Float = 0f, cheekIntensity: Float = 0f) {
        effectEngine.setReshape(reshapeResource, eyeIntensity, cheekIntensity)
    }

    fun observeEffects(observer: Observer<EffectMessage>) {
        effectEngine.observeEffectMessage(observer)
    }
}
