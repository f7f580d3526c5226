/*
 * Orders CutSameData by ascending videoStartFrame; compare delegates to compareByVideoStartFrame,
 * so both give the same result.
 */
package com.mimenix.libcutsame.activity

import com.mimenix.libvideoedit.data.CutSameData

object StartFrameComparator : Comparator<CutSameData> {
    override fun compare(o1: CutSameData, o2: CutSameData): Int {
        return compareByVideoStartFrame(o1, o2)
    }

    fun compareByVideoStartFrame(o1: CutSameData, o2: CutSameData): Int =
        o1.videoStartFrame.compareTo(o2.videoStartFrame)
}
