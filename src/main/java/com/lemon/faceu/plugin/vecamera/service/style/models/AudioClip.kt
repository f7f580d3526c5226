/*
 * Holds the settings for one audio clip and makes them Parcelable, so a clip can be passed between
 * Android components. writeToParcel and createFromParcel must list the fields in the same order
 * and with the same types, or the fields after the first mismatch read back wrong.
 */
package com.lemon.faceu.plugin.vecamera.service.style.models

import android.os.Parcel
import android.os.Parcelable

class AudioClip(
    val audioPath: String = "",
    val duration: Long = 0L,
    val volume: Float = 1.0f,
    val fadeIn: Int = 0,
    val fadeOut: Int = 0,
    var trimIn: Int = -1,
    var trimOut: Int = -1,
    val hasFollowMusicLayers: Boolean = false,
	var sourceFrom: Int = -1
) : Parcelable {
    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(audioPath)
        parcel.writeLong(duration)
        parcel.writeFloat(volume)
        parcel.writeInt(fadeIn)
        parcel.writeInt(fadeOut)
        parcel.writeInt(trimIn)
        parcel.writeInt(trimOut)
        // The boolean is written as an int, and the reader turns any non-zero value back into
        // true.
        parcel.writeInt(if (hasFollowMusicLayers) 1 else 0)
        parcel.writeInt(sourceFrom)
    }

    companion object CREATOR : Parcelable.Creator<AudioClip> {
        override fun createFromParcel(parcel: Parcel): AudioClip {
            // The fields are read in exactly the order they were written. The non-null assertion
            // holds because audioPath is never null when written.
            return AudioClip(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
				parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AudioClip?> {
            return arrayOfNulls(size)
        }
    }
}
