/*
 * Declares a single-method predicate that decides whether an effect entry, which may be null, is
 * accepted.
 */
package com.draletro.beauty.mc.preview.panel.module.base.adapter

import com.bytedance.effect.data.EffectInfo2

fun interface ItemFilter {
    fun accept(info: EffectInfo2?): Boolean
}
