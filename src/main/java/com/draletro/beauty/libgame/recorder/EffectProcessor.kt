package com.draletro.beauty.libgame.recorder

import androidx.lifecycle.Observer
import com.draletro.beauty.libgame.model.EffectMessage
import com.draletro.beauty.libgame.model.GestureEvent

/**
 * 录制特效的处理接口：特效消息收发、滤镜、贴纸、美颜、美型、美妆与特效手势
 */
interface EffectProcessor {
    fun sendEffectMsg(msgID: Int, arg1: Long, arg2: Long, msg: String)

    fun observeEffectMessage(observer: Observer<EffectMessage>)

    fun setFilter(filter: String)

    fun switchEffect(effectPath: String?, pos: Int, flag: Int, tag: String?, enable: Boolean): Int

    fun setReshape(strRes: String, eyeIntensity: Float, cheekIntensity: Float): Int

    fun setReshapeParam(resourcePath: String, intensityDict: Map<Int, Float>)

    fun setBeautyFace(beautyFaceType: Int, beautyFaceRes: String)

    fun setBeautyFace(smoothIntensity: Float, whiteIntensity: Float)

    fun setDefaultBeautyIntensity(intensity: Float)

    fun setBeautyIntensity(beautyType: Int, fIntensity: Float): Int

    fun setMakeUp(resPath: String, lipstickIntensity: Float, blusherIntensity: Float)

    fun onGestureEvent(event: GestureEvent)
}
