/*
 * Holds a camera frame width and height that can travel through an Android Parcel and work as a
 * hash key. writeToParcel writes width then height, and the Parcel constructor reads them back in
 * that same order, so the two must change together.
 */
package com.ss.android.ttvecamera;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraSize implements Parcelable {
    /**
     * These defaults give a 720x1280 size when the no-argument constructor is used.
     */
    public int width = 720;
    public int height = 1280;

    public CameraSize() {

    }

    public CameraSize(int w, int h) {
        width = w;
        height = h;
    }

    /**
     * Zero or a negative value in either dimension makes the size invalid; for example, 0x1280
     * fails.
     */
    public boolean isValid() {
        return width > 0 && height > 0;
    }


    public static final Parcelable.Creator<CameraSize> CREATOR
            = new Parcelable.Creator<CameraSize>() {

        @Override
        public CameraSize createFromParcel(Parcel in) {
            return new CameraSize(in);
        }

        @Override
        public CameraSize[] newArray(int size) {
            return new CameraSize[size];
        }
    };


    protected CameraSize(Parcel in) {
        width = in.readInt();
        height = in.readInt();

    }

    @Override
    public boolean equals(Object obj) {

        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof CameraSize)) {
            return false;
        }

        CameraSize other = (CameraSize) obj;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        // Example: 720x1280 hashes to 1 + 65537*720 + 1280 = 47187921.
        return 1 + 65537 * width + height;
    }

    @Override
    public String toString() {

        return width + "x" + height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(width);
        dest.writeInt(height);
    }
}
