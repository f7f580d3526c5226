/*
 * Links a post's video with its author; both default to null.
 */
package com.ss.ugc.effectplatform.model

import androidx.annotation.Keep

@Keep
data class InspirationModel(
    var video: VideoModel? = null,
    var author: AuthorModel? = null
)
