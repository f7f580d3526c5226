/*
 * Holds the camera, layout, style, video and audio settings used when decorating a recorded video,
 * and sends them through a Parcel and back. writeToParcel and VideoInfoCreator.createFromParcel
 * share one fixed field order, and the two Boolean flags travel as ints.
 */
package com.draletro.beauty.mc.preview.decorate

import android.os.Parcel
import android.os.Parcelable

data class DecorateVideoInfo(
    val phoneDirection: Int,
    val origDegress: Int,
    val cameraRatio: Int,
    val topMargin: Int,
    val bottomMargin: Int,
    val isLongVideo: Boolean,
    val styleId: Long,
    val videoPath: String,
    val audioPath: String,
    val audioTrimIn: Int,
    val duration: Int,
    val durationMills: Int,
    val previewH: Int,
    val isEnableRecordingMp4: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(phoneDirection)
        dest.writeInt(origDegress)
        dest.writeInt(cameraRatio)
        dest.writeInt(topMargin)
        dest.writeInt(bottomMargin)
        // True is written as 1 and false as 0, and the reader turns any nonzero int back into
        // true.
        dest.writeInt(if (isLongVideo) 1 else 0)
        dest.writeLong(styleId)
        // Both strings sit between styleId and audioTrimIn, and the read side must take them from
        // the same positions.
        dest.writeString(videoPath)
        dest.writeString(audioPath)
        dest.writeInt(audioTrimIn)
        dest.writeInt(duration)
        dest.writeInt(durationMills)
        dest.writeInt(previewH)
        dest.writeInt(if (isEnableRecordingMp4) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DecorateVideoInfo> = VideoInfoCreator()
    }

    // VideoInfo创建器
    class VideoInfoCreator : Parcelable.Creator<DecorateVideoInfo> {

        /**
         * Reads mirror writeToParcel exactly. For example, the sixth value is the isLongVideo int
         * and the seventh is the styleId long, so a single mismatch shifts every field after it.
         */
        override fun createFromParcel(source: Parcel): DecorateVideoInfo {
            return DecorateVideoInfo(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt() != 0,
                source.readLong(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DecorateVideoInfo?> {
            return arrayOfNulls(size)
        }
    }

}
