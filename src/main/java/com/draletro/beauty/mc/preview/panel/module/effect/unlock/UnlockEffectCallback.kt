/*
 * Listener that UnlockCancelHandler notifies with the effect type of each effect it resets.
 */
package com.draletro.beauty.mc.preview.panel.module.effect.unlock

interface UnlockEffectCallback {
    /**
     * 当用户取消了某个效果的解锁后触发
     */
    fun onEffectCanceled(effectType: Int)
}
