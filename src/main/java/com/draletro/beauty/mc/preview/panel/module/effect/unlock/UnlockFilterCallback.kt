/*
 * Adds the two filter-slot notices that UnlockCancelDispatcher sends.
 */
package com.draletro.beauty.mc.preview.panel.module.effect.unlock

interface UnlockFilterCallback: UnlockEffectCallback {
    fun onFilter5UnlockCanceled()
    fun onFilter15UnlockCanceled()
}
