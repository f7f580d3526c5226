/*
 * Receives each value change that EffectParamManager sends to its listeners.
 */
package com.bytedance.effect

interface EffectListener {

    fun onEffectChanged(resourceId: String, detailType: Int, tag: String, value: Int)

}
