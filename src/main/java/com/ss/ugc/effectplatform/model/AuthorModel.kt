/*
 * Holds an author's nickname and avatar thumbnail, both nullable and defaulting to null.
 */
package com.ss.ugc.effectplatform.model

import androidx.annotation.Keep

@Keep
data class AuthorModel(
    var nickname: String? = null,
    var avatar_thumb: AuthorThumbModel? = null
)
