/*
 * A mutable map from Int to Long plus an operation, defaulting to APPLY and an empty map.
 */
package com.bytedance.corecamera.state

class EffectSelection(
    var operation: EffectOperation = EffectOperation.APPLY,
    val selectedMap: MutableMap<Int, Long> = mutableMapOf()
)
