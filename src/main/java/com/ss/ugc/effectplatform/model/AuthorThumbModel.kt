/*
 * Describes an avatar image by uri, URL list and optional width and height, made Parcelable
 * through @Parcelize.
 */
package com.ss.ugc.effectplatform.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class AuthorThumbModel(
    var uri: String? = null,
    var url_list: List<String>? = null,
    var width: Int? = null,
    var height: Int? = null
): Parcelable
