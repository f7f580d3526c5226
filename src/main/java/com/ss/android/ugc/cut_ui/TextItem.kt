package com.ss.android.ugc.cut_ui

import android.os.Parcel
import android.os.Parcelable

/** One text slot of a template. */
data class TextItem(
    val duration: Long,
    val isMutable: Boolean,
    val materialId: String,
    val rotation: Double,
    val targetStartTime: Long,
    val text: String
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(duration)
        dest.writeInt(if (isMutable) 1 else 0)
        dest.writeString(materialId)
        dest.writeDouble(rotation)
        dest.writeLong(targetStartTime)
        dest.writeString(text)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TextItem> {
        override fun createFromParcel(source: Parcel) = TextItem(
            source.readLong(), source.readInt() == 1, source.readString().orEmpty(),
            source.readDouble(), source.readLong(), source.readString().orEmpty()
        )

        override fun newArray(size: Int) = arrayOfNulls<TextItem>(size)
    }
}
