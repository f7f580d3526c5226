/*
 * Describes the watermark assets for a recording as a Parcelable, with equals and hashCode written
 * by hand so that the array fields are compared by their contents rather than by reference.
 */
package com.draletro.beauty.libgame.api.model

import android.graphics.Bitmap
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class WatermarkData(
    val needEndWatermark: Boolean = true,
    val watermarkSize:IntArray,
    val leftTopWatermarkImagesPath: Array<String>,
    val rightBottomWatermarkImagesPath: Array<String>,
    val endWatermarkImagePath: String?,
    val endWatermarkSoundPath: String?,
    val bitmapWatermark: Bitmap?
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The class check above has already ruled out null and other types, so this cast cannot
        // fail.
        other as WatermarkData

        if (needEndWatermark != other.needEndWatermark) return false
        // contentEquals compares element by element, so two separately built arrays with the same
        // values count as equal.
        if (!watermarkSize.contentEquals(other.watermarkSize)) return false
        if (!leftTopWatermarkImagesPath.contentEquals(other.leftTopWatermarkImagesPath)) return false
        if (!rightBottomWatermarkImagesPath.contentEquals(other.rightBottomWatermarkImagesPath)) return false
        if (endWatermarkImagePath != other.endWatermarkImagePath) return false
        if (endWatermarkSoundPath != other.endWatermarkSoundPath) return false
        if (bitmapWatermark != other.bitmapWatermark) return false

        return true
    }

    /**
     * bitmapWatermark is left out of the hash, which stays consistent with equals because equal
     * objects still produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = needEndWatermark.hashCode()
        result = 31 * result + watermarkSize.contentHashCode()
        result = 31 * result + leftTopWatermarkImagesPath.contentHashCode()
        result = 31 * result + rightBottomWatermarkImagesPath.contentHashCode()
        // A null path adds 0 to the running hash.
        result = 31 * result + (endWatermarkImagePath?.hashCode() ?: 0)
        result = 31 * result + (endWatermarkSoundPath?.hashCode() ?: 0)
        return result
    }
}
