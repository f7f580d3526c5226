/*
 * Decides from a feature JSON array whether stickers are forbidden for a picture or a video, and
 * picks the matching tip string resource; parsing goes through FeatureDisableHelper.
 */
package com.draletro.beauty.mc.preview.feature

import com.lorsavia.liteinternational.R

object StickerForbidHelper {
    /**
     * FEATURE::1 全部禁用
     * FEATURE::2 图片禁用
     * FEATURE::3 视频禁用
     */
    fun isStickerForbidden(jsonString: String?, isPicture: Boolean): Boolean {
        // A missing config forbids nothing.
        if (jsonString.isNullOrEmpty()) return false

        val features = FeatureDisableHelper.parseFeatures(jsonString)
        // e.g. [3] forbids videos but not pictures, while [1] forbids both.
        val result = if (isPicture) {
            features.contains(1) || features.contains(2)
        } else {
            features.contains(1) || features.contains(3)
        }
        return result
    }

    fun getForbidTipsRes(isPicture: Boolean): Int {
        return if (isPicture) {
            R.string.str_gallery_picture_forbid_sticker_tips
        } else {
            R.string.str_gallery_video_forbid_sticker_tips
        }
    }

    fun getStickerTipsRes(featureType: Int): Int {
        // Any id other than 1, 2 or 3, including 0 or negative ids, falls back to the text-sticker
        // tip.
        return when (featureType) {
            1, 2 -> R.string.str_gallery_picture_forbid_sticker_tips
            3 -> R.string.str_gallery_video_forbid_sticker_tips
            else -> R.string.str_gallery_text_sticker_tips
        }
    }
}
