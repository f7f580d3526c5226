/*
 * Extends the generic effect callback, typed to ArtistEffectModel, with a progress report that
 * also carries a total speed.
 */
package com.ss.ugc.effectplatform.artistapi.listener

import com.ss.ugc.effectplatform.artistapi.model.ArtistEffectModel
import com.ss.ugc.effectplatform.callback.EffectCallback

interface EffectDownloadListener : EffectCallback<ArtistEffectModel> {
    fun onProgress(effect: ArtistEffectModel, progress: Int, totalSpeed: Long)
}
