/*
 * Records where each editing segment sits in the engine: a track index for each segment, an
 * ordered main-track list whose positions are clip indexes, and a set of segments on other tracks.
 * Callers register a segment with addSegment plus one of the clip methods, may reorder or remove
 * it, and then look up its clip index. That lookup depends on whether the track index is 0.
 */
package com.ss.android.ugc.veadapter

class VEIndexMapper {
    companion object {
        const val INDEX_NOT_FOUND = -11011
        const val SEGMENT_ID_VIDEO_MAIN_TRACK = "SEGMENT_ID_VIDEO_MAIN_TRACK"
        const val SEGMENT_ID_TEXT_EPILOGUE = "SEGMENT_ID_TEXT_EPILOGUE"
        const val MATERIAL_ID_TEXT_EPILOGUE = "MATERIAL_ID_TEXT_EPILOGUE"
    }

    private val trackIndexMapper: MutableMap<String, Int> = linkedMapOf()
    private val mainTrackClipIndexList: MutableList<String> = arrayListOf()
    private val otherClipIndexSet: MutableSet<String> = linkedSetOf()

    fun addSegment(segmentId: String, trackIndex: Int) {
        trackIndexMapper[segmentId] = trackIndex
    }

    fun addMainSegmentClipIndex(
        segmentId: String,
        clipIndex: Int
    ) {
        //按新的索引进行插入
        mainTrackClipIndexList.add(clipIndex, segmentId)
    }

    fun addOtherSegmentClip(
        segmentId: String
    ) {
        otherClipIndexSet.add(segmentId)
    }

    /**
     * order[i] gives the old position of the clip that moves to position i; out-of-range entries
     * are skipped, and clips not named are appended in their old order. For example, [A, B, C]
     * with order [2, 0] becomes [C, A, B].
     */
    fun updateMainSegmentOrder(order: IntArray) {
        val snapshot = mainTrackClipIndexList.toList()
        mainTrackClipIndexList.clear()
        order.forEach {
            if (it in snapshot.indices) {
                mainTrackClipIndexList.add(snapshot[it])
            }
        }
        val deleted = snapshot - mainTrackClipIndexList
        if (deleted.isNotEmpty()) {
            mainTrackClipIndexList.addAll(deleted)
        }
    }

    fun getMainSegmentSize(): Int {
        return mainTrackClipIndexList.size
    }

    fun removeSegment(segmentId: String) {
        trackIndexMapper.remove(segmentId)
        mainTrackClipIndexList.remove(segmentId)
        otherClipIndexSet.remove(segmentId)
    }

    fun getSegmentTrackIndex(segmentId: String): Int {
        if (SEGMENT_ID_VIDEO_MAIN_TRACK == segmentId) {
            return 0
        }
        return trackIndexMapper[segmentId] ?: INDEX_NOT_FOUND
    }

    fun getVideoSegmentClipIndex(segmentId: String): Int {
        // The main-track sentinel names a track, not a clip, so passing it throws
        // IllegalArgumentException.
        require(segmentId != SEGMENT_ID_VIDEO_MAIN_TRACK) {
            "invalid segmentId"
        }
        return when (getSegmentTrackIndex(segmentId)) {
            0 -> {
                if (mainTrackClipIndexList.contains(segmentId)) {
                    mainTrackClipIndexList.indexOf(segmentId)
                } else {
                    INDEX_NOT_FOUND
                }
            }
            else -> {
                // Clips on other tracks always report clip index 0.
                if (otherClipIndexSet.contains(segmentId)) {
                    0
                } else {
                    INDEX_NOT_FOUND
                }
            }
        }
    }
}
