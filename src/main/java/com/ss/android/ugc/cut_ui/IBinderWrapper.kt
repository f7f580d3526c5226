package com.ss.android.ugc.cut_ui

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

/** Carries a binder through an Intent extra. */
class IBinderWrapper(val iBinder: IBinder?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeStrongBinder(iBinder)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<IBinderWrapper> {
        override fun createFromParcel(source: Parcel) = IBinderWrapper(source.readStrongBinder())

        override fun newArray(size: Int) = arrayOfNulls<IBinderWrapper>(size)
    }
}
