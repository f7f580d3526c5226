/*
 * Value describing one audio track by index, path and BGM flag, used by StyleAudioEngine to detect
 * duplicate adds. equals and hashCode both use all three fields, so two tracks that differ only in
 * path are distinct.
 */
package com.ss.android.vesdk.style;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Objects;

public class StyleAudioTrack {
    /**
     * The -1 initializer is always replaced by the constructor.
     */
    private int mIndex = -1;
    private boolean mIsBGM;
    private String mPath;

    public StyleAudioTrack(int index, String path, boolean isBGM) {
        this.mIndex = index;
        this.mPath = path;
        this.mIsBGM = isBGM;
    }

    /**
     * The getClass comparison means a subclass instance never equals a plain StyleAudioTrack;
     * paths are compared null-safely.
     */
    public boolean equals(Object obj) {
        MethodCollector.i(18448);
        boolean equal = true;
        if (this == obj) {
            MethodCollector.o(18448);
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            MethodCollector.o(18448);
            return false;
        } else {
            StyleAudioTrack styleAudioTrack = (StyleAudioTrack) obj;
            if (this.mIndex != styleAudioTrack.mIndex || this.mIsBGM != styleAudioTrack.mIsBGM || !Objects.equals(this.mPath, styleAudioTrack.mPath)) {
                equal = false;
            }
            MethodCollector.o(18448);
            return equal;
        }
    }

    public int getIndex() {
        return this.mIndex;
    }

    public String getPath() {
        return this.mPath;
    }

    public int hashCode() {
        MethodCollector.i(18449);
        int hash = Objects.hash(Integer.valueOf(this.mIndex), this.mPath, Boolean.valueOf(this.mIsBGM));
        MethodCollector.o(18449);
        return hash;
    }

    public boolean isBGM() {
        return this.mIsBGM;
    }

    public String toString() {
        MethodCollector.i(18450);
        String result = "StyleAudioTrack{mIndex=" + this.mIndex + ", mPath='" + this.mPath + '\'' + ", mIsBGM=" + this.mIsBGM + '}';
        MethodCollector.o(18450);
        return result;
    }
}
