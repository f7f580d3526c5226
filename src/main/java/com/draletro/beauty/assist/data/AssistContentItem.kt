/*
 * Describes one piece of assisted content, a photo or a video file with its size, duration and
 * cover image, and makes it Parcelable so it can travel in Android parcels. Type 1 means video and
 * 2 means photo; the default 0 matches neither helper.
 */
package com.draletro.beauty.assist.data

import android.os.Parcel
import android.os.Parcelable

data class AssistContentItem(
    var type: Int = 0,
    var videoCover: Boolean = false,
    var duration: Long = 0,
    var filePath: String = "",
    var fileHeight: Int = 0,
    var fileWidth: Int = 0,
    var coverImgPath: String = "",
    var ratio: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order that createFromParcel reads back one for one, and the
     * boolean is written as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(type)
            writeInt(if (videoCover) 1 else 0)
            writeLong(duration)
            writeString(filePath)
            writeInt(fileHeight)
            writeInt(fileWidth)
            writeString(coverImgPath)
            writeInt(ratio)
        }
    }


    /**
     * 照片资源
     */
    fun isPhotoRes(): Boolean = type == 2

    /**
     * 视频资源
     */
    fun isVideoRes(): Boolean = type == 1

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssistContentItem> = object :
            Parcelable.Creator<AssistContentItem> {
            override fun createFromParcel(source: Parcel): AssistContentItem {
                // The !! holds because writeToParcel only writes the two non-null String fields.
                return source.run {
                    AssistContentItem(
                        readInt(),
                        readInt() != 0,
                        readLong(),
                        readString()!!,
                        readInt(),
                        readInt(),
                        readString()!!,
                        readInt()
                    )
                }
            }

            override fun newArray(size: Int): Array<AssistContentItem?> {
                return arrayOfNulls(size)
            }

        }
    }
}
