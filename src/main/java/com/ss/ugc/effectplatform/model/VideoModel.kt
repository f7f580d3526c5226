/*
 * Wraps a video's play_addr as a UrlModel, which may be null.
 */
package com.ss.ugc.effectplatform.model

import androidx.annotation.Keep
import com.ss.android.ugc.effectmanager.effect.model.UrlModel

@Keep
data class VideoModel(var play_addr: UrlModel? = null)
