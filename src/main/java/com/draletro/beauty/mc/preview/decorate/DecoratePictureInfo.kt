/*
 * Carries the camera and layout settings used when decorating a captured picture, and flattens
 * them into a Parcel so they can pass between Android components. writeToParcel and
 * PictureInfoCreator.createFromParcel must agree field for field on order and type, because a
 * Parcel stores no field names.
 */
package com.draletro.beauty.mc.preview.decorate

import android.os.Parcel
import android.os.Parcelable

data class DecoratePictureInfo(
    val phoneDirection: Int,
    val origDegress: Int, // 相机采集角度
    val cameraRatio: Int, // 相机采集比例
    val topMargin: Int, // content顶部预留的padding值(像素)
    val bottomMargin: Int, // content底部预留的padding值(像素)
    val faceScale: Float,
    val contentRatio: Float, // 拍摄的目标比例
    val previewH: Int,  // 预览高度
    val ratioName: String // 拍摄比例名
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order. Adding, removing or reordering one needs the same
     * change in createFromParcel, or every later value is read from the wrong slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(phoneDirection)
        dest.writeInt(origDegress)
        dest.writeInt(cameraRatio)
        dest.writeInt(topMargin)
        dest.writeInt(bottomMargin)
        dest.writeFloat(faceScale)
        dest.writeFloat(contentRatio)
        dest.writeInt(previewH)
        dest.writeString(ratioName)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DecoratePictureInfo> = PictureInfoCreator()
    }

    // PictureInfo创建器
    class PictureInfoCreator: Parcelable.Creator<DecoratePictureInfo> {

        override fun createFromParcel(source: Parcel): DecoratePictureInfo {
            return DecoratePictureInfo(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readFloat(),
                source.readFloat(),
                source.readInt(),
                source.readString())
        }

        override fun newArray(size: Int): Array<DecoratePictureInfo?> {
            return arrayOfNulls(size)
        }
    }
}
