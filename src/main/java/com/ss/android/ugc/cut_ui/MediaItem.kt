package com.ss.android.ugc.cut_ui

import android.os.Parcel
import android.os.Parcelable

/** One video or picture slot of a template, as the template player hands it between screens. */
data class MediaItem(
    val materialId: String,
    val targetStartTime: Long,
    val isMutable: Boolean,
    val alignMode: String,
    val isSubVideo: Boolean,
    val isReverse: Boolean,
    val width: Int,
    val height: Int,
    val duration: Long,
    val source: String,
    val sourceStartTime: Long,
    val cropScale: Float,
    val crop: ItemCrop,
    val type: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(materialId)
        dest.writeLong(targetStartTime)
        dest.writeInt(if (isMutable) 1 else 0)
        dest.writeString(alignMode)
        dest.writeInt(if (isSubVideo) 1 else 0)
        dest.writeInt(if (isReverse) 1 else 0)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeLong(duration)
        dest.writeString(source)
        dest.writeLong(sourceStartTime)
        dest.writeFloat(cropScale)
        crop.writeToParcel(dest, flags)
        dest.writeString(type)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(source: Parcel) = MediaItem(
            source.readString().orEmpty(), source.readLong(), source.readInt() == 1,
            source.readString().orEmpty(), source.readInt() == 1, source.readInt() == 1,
            source.readInt(), source.readInt(), source.readLong(), source.readString().orEmpty(),
            source.readLong(), source.readFloat(), ItemCrop.createFromParcel(source),
            source.readString().orEmpty()
        )

        override fun newArray(size: Int) = arrayOfNulls<MediaItem>(size)
    }
}
