/*
 * Immutable bundle of an effect with its optional download URLs and target directory.
 */
package com.ss.ugc.effectplatform.adapter

import com.ss.android.ugc.effectmanager.effect.model.Effect

data class EffectFetcherArguments(
    val effect: Effect,
    val downloadUrl: List<String>?,
    val effectDir: String?
)
