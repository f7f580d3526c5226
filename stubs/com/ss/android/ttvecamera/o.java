/*
 * Stand-in for the camera layer's focus parameters (under its obfuscated name o): the sensor's
 * active area (hFU) and crop area (hFV), and the focus region size (hFX, hFW), passed through a
 * Bundle.
 */
package com.ss.android.ttvecamera;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class o implements Parcelable {
    public Rect hFU;
    public Rect hFV;
    public int hFX;
    public int hFW;

    public o() {
    }

    protected o(Parcel in) {
        hFU = in.readParcelable(Rect.class.getClassLoader());
        hFV = in.readParcelable(Rect.class.getClassLoader());
        hFX = in.readInt();
        hFW = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(hFU, flags);
        dest.writeParcelable(hFV, flags);
        dest.writeInt(hFX);
        dest.writeInt(hFW);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<o> CREATOR = new Creator<o>() {
        @Override
        public o createFromParcel(Parcel in) {
            return new o(in);
        }

        @Override
        public o[] newArray(int size) {
            return new o[size];
        }
    };
}
