/*
 * Orders CutSameData so that items that are not sub videos come before sub videos; two items with
 * the same flag compare as 0.
 */
package com.mimenix.libcutsame.activity

import com.mimenix.libvideoedit.data.CutSameData

object SubVideoComparator : Comparator<CutSameData> {
    override fun compare(o1: CutSameData, o2: CutSameData): Int {
        return compareByIsSubVideo(o1, o2)
    }

    fun compareByIsSubVideo(o1: CutSameData, o2: CutSameData): Int =
        (if (o1.isSubVideo) 1 else 0).compareTo(if (o2.isSubVideo) 1 else 0)
}
