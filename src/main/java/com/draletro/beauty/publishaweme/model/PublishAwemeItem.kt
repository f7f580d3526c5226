/*
 * Bundles the text, media type, optional anchor element, ids, flags and ImageItem array under
 * snake_case JSON keys. Because images is an Array, the data-class versions of equals and hashCode
 * would compare it by identity. Both methods are therefore overridden together, so that items that
 * are equal also hash alike.
 */
package com.draletro.beauty.publishaweme.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PublishAwemeItem (
  @SerializedName("text")
  val text: String = "",
  @SerializedName("media_type")
  val mediaType: Int = 0,
  @SerializedName("anchor_elem")
  val anchorElem: AnchorElem? = null,
  @SerializedName("vid")
  val vid: String = "",
  @SerializedName("music_id")
  val musicId: Long = 0L,
  @SerializedName("client_id")
  val clientId: String = "",
  @SerializedName("has_background_sound")
  val hasBackgroundSound: Int = 0,
  @SerializedName("has_video_framing")
  val hasVideoFraming: Int = 0,
  @SerializedName("images")
  val images: Array<ImageItem> = arrayOf()
) {
  // Compares the images array by content rather than by reference
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requiring the exact same class keeps equals symmetric and guarantees the cast below
    // succeeds.
    if (javaClass != other?.javaClass) return false

    other as PublishAwemeItem

    if (text != other.text) return false
    if (mediaType != other.mediaType) return false
    // anchorElem may be null, and Kotlin's != treats two nulls as equal.
    if (anchorElem != other.anchorElem) return false
    if (vid != other.vid) return false
    if (musicId != other.musicId) return false
    if (clientId != other.clientId) return false
    if (hasBackgroundSound != other.hasBackgroundSound) return false
    if (hasVideoFraming != other.hasVideoFraming) return false
    if (!images.contentEquals(other.images)) return false

    return true
  }

  override fun hashCode(): Int {
    // Each field is folded in, in declaration order, by multiplying by 31 and adding. For example,
    // if text hashes to 1 and mediaType is 2, the result becomes 31*1+2 = 33 before anchorElem is
    // added.
    var result = text.hashCode()
    result = 31 * result + mediaType
    // A null anchorElem adds 0, which matches equals treating two nulls as equal.
    result = 31 * result + (anchorElem?.hashCode() ?: 0)
    result = 31 * result + vid.hashCode()
    result = 31 * result + musicId.hashCode()
    result = 31 * result + clientId.hashCode()
    result = 31 * result + hasBackgroundSound
    result = 31 * result + hasVideoFraming
    result = 31 * result + images.contentHashCode()
    return result
  }
}
