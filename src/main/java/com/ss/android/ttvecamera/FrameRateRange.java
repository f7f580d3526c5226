/*
 * Frame-rate range given either in plain fps or in fps times 1000, with step recording which unit
 * is used. The constructor and computeStep choose step from the upper bound: a value up to 1000
 * means plain units, and anything above it means thousandths. getScaledRange, toString and
 * scaleRange divide by step so that both forms reduce to plain fps. The Parcel form carries min,
 * max and step in that order.
 */
package com.ss.android.ttvecamera;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FrameRateRange implements Parcelable {
    public int min;
    public int max;

    /* store fps range for easy compare whatever fps range start with 1000 or 1 */
    public int step = 1;

    public FrameRateRange(int min, int max) {
        this.min = min;
        this.max = max;
        // Example: (15000, 30000) gets step 1000 and scales to [15, 30], while (15, 30) keeps step
        // 1.
        step = (max <= 1000) ? 1 : 1000;
    }

    /**
     * Picks the step from the first range's upper bound alone and applies it to the whole list; an
     * empty list yields 1.
     */
    public static int computeStep(List<int[]> ranges) {
        if (ranges.size() <= 0)
            return 1; //default 1

        // Index 1 of each array holds the upper bound.
        int max = ranges.get(0)[1];
        return (max <= 1000) ? 1 : 1000;
    }


    public int[] getScaledRange() {

        int [] output = new int [2];
        // Integer division truncates; for example, min 7500 with step 1000 gives 7.
        output[0] = min/step;
        output[1] = max/step;
        return output;
    }

    public static final Parcelable.Creator<FrameRateRange> CREATOR
            = new Parcelable.Creator<FrameRateRange>() {

        @Override
        public FrameRateRange createFromParcel(Parcel in) {
            return new FrameRateRange(in);
        }

        @Override
        public FrameRateRange[] newArray(int size) {
            return new FrameRateRange[size];
        }
    };


    /**
     * step is read from the parcel rather than recomputed, so it matches what writeToParcel
     * stored.
     */
    protected FrameRateRange(Parcel in) {
        min = in.readInt();
        max = in.readInt();
        step = in.readInt();
    }

    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof FrameRateRange)) {
            return false;
        }

        FrameRateRange other = (FrameRateRange) obj;
        // step is ignored, so [15000, 30000] and [15, 30] are not equal even though both scale to
        // [15, 30].
        return min == other.min && max == other.max;
    }

    @Override
    public int hashCode() {
        return 1 + 65537 * min + max;
    }

    @Override
    public String toString() {

        return "[" + min / step + ", " + max / step + "]";
    }

    /**
     * @param v integer multiplier
     * @return [2] with min and max
     */
    public int[] scaleRange(int v) {

        int[] outStr = new int[2];
        // The division happens before the multiplication; for example, min 15000 with step 1000
        // and v 1000 gives 15000 again.
        outStr[0] = min / step * v;
        outStr[1] = max / step * v;
        return outStr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(min);
        dest.writeInt(max);
        dest.writeInt(step);
    }
}
