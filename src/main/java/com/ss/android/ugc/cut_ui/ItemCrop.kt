package com.ss.android.ugc.cut_ui

import android.os.Parcel
import android.os.Parcelable

/** A media item's crop, by its upper-left and lower-right corners (0..1 of the frame). */
data class ItemCrop(
    val upperLeftX: Float,
    val upperLeftY: Float,
    val lowerRightX: Float,
    val lowerRightY: Float
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(upperLeftX)
        dest.writeFloat(upperLeftY)
        dest.writeFloat(lowerRightX)
        dest.writeFloat(lowerRightY)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ItemCrop> {
        override fun createFromParcel(source: Parcel) =
            ItemCrop(source.readFloat(), source.readFloat(), source.readFloat(), source.readFloat())

        override fun newArray(size: Int) = arrayOfNulls<ItemCrop>(size)
    }
}
