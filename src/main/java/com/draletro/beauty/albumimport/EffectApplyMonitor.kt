package com.draletro.beauty.albumimport

/**
 * Watches the editor's effect applies: told when an effect may be applied and when one has been
 * applied, and supplies the output image path.
 */
interface EffectApplyMonitor {

  fun onReadyToApply()

  fun onEffectApplied()

  fun getOutputImagePath(): String
}
