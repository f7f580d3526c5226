package com.draletro.beauty.mc.preview.panel.module.beauty

/**
 * Whether the beauty panel stands (its fragment is made) and whether the camera's current effect
 * is a beauty effect (EffectExtraInfo.isBeautyEffect). The camera keeps the latter here, so a
 * repeated effect config does not toggle the beauty panel again.
 */
object BeautyModuleState {

    private var ready = false

    private var beautyOn = false

    fun isReady(): Boolean = ready

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    fun isBeautyOn(): Boolean = beautyOn

    fun setBeautyOn(beautyOn: Boolean) {
        this.beautyOn = beautyOn
    }
}
