/*
 * Turns cut-same keyframe models into VEEditor keyframe writes and removals, and reads stored
 * keyframe parameters back into KeyframeProperties. Each operation first asks
 * KeyframeProxyCallback for an editor filter index from a segment id, a material type and a filter
 * name, and for video keyframes also for a clip index. A negative filter index makes a filter get
 * skipped or the call fail. Writes format the keyframe per target filter with EffectFormatter and
 * pass the string to the shared top-level setKeyframe helper. Reads put every non-blank parameter
 * string into a LinkedHashMap keyed by filter name.
 */
package com.ss.android.ugc.veadapter

import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.ugc.cutsame.model.autogen.AdjustKeyframe
import com.ss.android.ugc.cutsame.model.autogen.AudioKeyframe
import com.ss.android.ugc.cutsame.model.autogen.FilterKeyframe
import com.ss.android.ugc.cutsame.model.autogen.Keyframe
import com.ss.android.ugc.cutsame.model.autogen.StickerKeyframe
import com.ss.android.ugc.cutsame.model.autogen.TextKeyframe
import com.ss.android.ugc.cutsame.model.autogen.VideoKeyframe
import com.ss.android.ugc.util.EffectFormatter
import com.ss.android.vesdk.VEEditor

/**
 * Keeps no cache of indices. Every call asks the callback again, so results follow whatever
 * mapping the callback holds at that moment.
 */
class KeyframeProxy(
    private val editor: VEEditor,
    private val keyframeProxyCallback: KeyframeProxyCallback
) {
    /**
     * The nine adjustment filter names. ADJUST reads look each one up on the main track as
     * "name&segmentId", and the list also forms the tail of videoFilters.
     */
    private val adjustTypes by lazy {
        listOf(
            "brightness",
            "contrast",
            "saturation",
            "sharpen",
            "highlight",
            "shadow",
            "temperature",
            "tone",
            "fade"
        )
    }
    /**
     * Every filter a video segment may carry: five named here plus the nine adjust names, 14 in
     * all. The list order sets the order in which video keyframes are written, removed and read.
     */
    private val videoFilters by lazy {
        listOf(
            "canvas blend",
            "mask_filter",
            "chroma",
            "audio volume filter",
            "color_filter"
        ) + adjustTypes
    }


    private val formatter = EffectFormatter()

    /**
     * Dispatches by keyframe subtype. Video keyframes fan out over all video filters. Text, audio
     * and sticker keyframes go to one named filter with a fixed clip index and material type. Any
     * other subtype returns -1 without touching the editor.
     */
    fun setKeyframe(
        segmentId: String,
        playHead: Long,
        frame: Keyframe
    ): Int {
        return when (frame) {
            is VideoKeyframe -> setVideoKeyframe(segmentId, playHead, frame)
            is TextKeyframe -> setKeyframe(
                segmentId,
                playHead,
                frame,
                -1,
                2,
                "text_sticker"
            )
            is AudioKeyframe -> setKeyframe(
                segmentId,
                playHead,
                frame,
                0,
                1,
                "audio volume filter"
            )
            is StickerKeyframe -> setKeyframe(
                segmentId,
                playHead,
                frame,
                -1,
                2,
                "info_sticker"
            )
            else -> -1
        }
    }


    /**
     * Handles filter and adjust keyframes, whose filter is found by name plus filterSegmentId
     * rather than by subtype. Any other subtype returns -1.
     */
    fun setKeyframe(
        segmentId: String,
        filterSegmentId: String,
        playHead: Long,
        filterName: String,
        frame: Keyframe
    ): Int {
        return when (frame) {
            is FilterKeyframe, is AdjustKeyframe -> setKeyframe(
                segmentId,
                playHead,
                frame,
                -1,
                0,
                filterName,
                filterSegmentId
            )
            else -> -1
        }
    }

    /**
     * Resolves one filter index and writes one keyframe. Returns -20 when the lookup gives a
     * negative index, and otherwise the editor status from the top-level setKeyframe.
     */
    private fun setKeyframe(
        segmentId: String,
        playHead: Long,
        frame: Keyframe,
        clipIndex: Int,
        materialType: Int,
        filterName: String,
        filterSegmentId: String = ""
    ): Int {
        // For filterName "brightness" and filterSegmentId "abc", the lookup key is
        // "brightness&abc". A blank id, the default, leaves just "brightness". The formatter
        // always gets the bare filterName.
        val filterType = if (filterSegmentId.isNotBlank()) "$filterName&$filterSegmentId" else filterName
        val videoFilterIndex =
            keyframeProxyCallback.getFilterIndex(segmentId, materialType, filterType)
        if (videoFilterIndex < 0) {
            LogUtil.e(
                "cut.VEEditorAdapter.keyframe",
                "setKeyframe: index error filterType:$filterType"
            )
            return -20
        }
        val properties = formatter.format(frame, filterName)
        return setKeyframe(editor, videoFilterIndex, clipIndex, playHead, properties)
    }

    /**
     * Removes one keyframe for a caller-built filter key. Returns -1 when the key has no index,
     * and otherwise the editor status, which is logged when it is non-zero.
     */
    fun removeKeyframe(
        segmentId: String,
        playHead: Long,
        materialType: Int,
        filterType: String,
        clipIndex: Int
    ): Int {
        val filterIndex = keyframeProxyCallback.getFilterIndex(segmentId, materialType, filterType)
        if (filterIndex < 0) {
            LogUtil.e("cut.VEEditorAdapter.keyframe", "removeKeyframe fail. filterType:$filterType playHead:$playHead")
            return -1
        }
        // playHead is narrowed with toInt(), which keeps only the low 32 bits of the Long.
        return editor.removeKeyFrameParam(
            filterIndex,
            clipIndex,
            playHead.toInt()
        ).apply {
            if (this != 0) {
                LogUtil.e(
                    "cut.VEEditorAdapter.keyframe",
                    "removeKeyframe fail. ret:$this filterType:$filterType playHead:$playHead"
                )
            }
        }
    }

    /**
     * Removes the keyframe at playHead from every video filter the segment has, skipping filters
     * without an index. The editor results per filter are not checked, so the result is 0 whenever
     * the clip index passes the sentinel check.
     */
    fun removeVideoKeyframe(segmentId: String, playHead: Long): Int {
        val clipIndex = keyframeProxyCallback.getVideoClipIndex(segmentId)
        // -11011 is the only clip index treated as failure here; any other value, negative or not,
        // goes on to the editor.
        if (clipIndex == -11011) {
            LogUtil.e("cut.VEEditorAdapter.keyframe", "removeVideoKeyframe: index error")
            return -20
        }
        videoFilters.forEach { filter ->
            val index = keyframeProxyCallback.getFilterIndex(segmentId, 0, filter)
            if (index < 0) {
                LogUtil.d("cut.VEEditorAdapter.keyframe", "removeVideoKeyframe ignore filter:$filter")
                return@forEach
            }
            editor.removeKeyFrameParam(index, clipIndex, playHead.toInt())
        }
        return 0
    }

    /**
     * Writes the same VideoKeyframe into each video filter present on the segment, formatted
     * separately for each filter name.
     */
    private fun setVideoKeyframe(
        segmentId: String,
        playHead: Long,
        frame: VideoKeyframe
    ): Int {

        val clipIndex = keyframeProxyCallback.getVideoClipIndex(segmentId)
        if (clipIndex == -11011) {
            LogUtil.e("cut.VEEditorAdapter.keyframe", "setKeyframe: index error")
            return -20
        }
        videoFilters.forEach { filter ->
            val videoIndex = keyframeProxyCallback.getFilterIndex(segmentId, 0, filter).also {
                // return@forEach only skips this filter, so a filter that is absent is not an
                // error.
                if (it < 0) return@forEach
            }
            val properties = formatter.format(frame, filter)
            // forEach is inline, so this return leaves setVideoKeyframe at the first failing
            // filter. Filters written earlier in the list keep their new keyframe.
            if (setKeyframe(editor, videoIndex, clipIndex, playHead, properties) != 0) return -1
        }
        return 0
    }

    /**
     * Builds KeyframeProperties whose params map holds one entry per filter with a non-blank value
     * at time. Filters without a keyframe get no entry, so an empty map is a normal result.
     */
    fun getSegmentKeyframe(
        segmentId: String,
        type: KeyframeType,
        time: Int
    ): KeyframeProperties {
        return when (type) {
            KeyframeType.VIDEO -> getVideoKeyframe(segmentId, time)
            KeyframeType.AUDIO -> getKeyframe(
                segmentId,
                time,
                1,
                "audio volume filter",
                type
            )
            KeyframeType.STICKER -> getKeyframe(
                segmentId,
                time,
                2,
                "info_sticker",
                type
            )
            KeyframeType.TEXT -> getKeyframe(
                segmentId,
                time,
                2,
                "text_sticker",
                type
            )
            // Filter keyframes are looked up on the main video track under
            // "global_color_filter&<segmentId>" but returned under the bare "global_color_filter"
            // key.
            KeyframeType.FILTER -> {
                LinkedHashMap<String, String>()
                    .let { map ->
                        val keyframeState = KeyframeProperties(time, segmentId, type, false)
                        val videoFilterIndex =
                            keyframeProxyCallback.getFilterIndex(
                                "SEGMENT_ID_VIDEO_MAIN_TRACK",
                                0,
                                "global_color_filter&$segmentId"
                            )
                        // Only negative indices are treated as absent here, matching the "< 0"
                        // checks elsewhere.
                        if (videoFilterIndex >= 0) {
                            editor.getKeyFrameParam(videoFilterIndex, time)
                                ?.takeIf {
                                    it.isNotBlank()
                                }
                                ?.let {
                                    map["global_color_filter"] = it
                                }
                        }
                        keyframeState.apply {
                            params = map
                        }
                    }
            }
            // Each adjust filter is looked up on the main track, for example "brightness&seg1",
            // and stored under "brightness". Adjust filters that are not present are skipped.
            KeyframeType.ADJUST -> {
                LinkedHashMap<String, String>()
                    .let { map ->
                        val keyframeState = KeyframeProperties(time, segmentId, type, false)
                        adjustTypes.forEach { filter ->
                            val videoIndex =
                                keyframeProxyCallback.getFilterIndex(
                                    "SEGMENT_ID_VIDEO_MAIN_TRACK",
                                    0,
                                    "$filter&$segmentId"
                                )
                                    .also {
                                        if (it < 0) return@forEach
                                    }
                            editor.getKeyFrameParam(videoIndex, time)?.takeIf {
                                it.isNotBlank()
                            }?.let {
                                map[filter] = it
                            }

                        }
                        keyframeState.apply {
                            params = map
                        }
                    }
            }
            else -> throw IllegalArgumentException("unexpected keyframe type:$type")
        }
    }

    /**
     * Also reads "color_canvas", which the write and remove loops based on videoFilters leave out.
     * The local list shadows the property and leaves it unchanged.
     */
    private fun getVideoKeyframe(segmentId: String, time: Int): KeyframeProperties {

        return LinkedHashMap<String, String>()
            .let { map ->
                val videoFilters = videoFilters + "color_canvas"
                videoFilters.forEach { filter ->
                    val videoIndex =
                        keyframeProxyCallback.getFilterIndex(segmentId, 0, filter).also {
                            if (it < 0) {
                                LogUtil.d(
                                    "cut.VEEditorAdapter.keyframe",
                                    "getSegmentKeyframeState ignore type: $filter"
                                )
                                return@forEach
                            }
                        }
                    editor.getKeyFrameParam(videoIndex, time)
                        ?.takeIf { it.isNotBlank() }
                        ?.let {
                            map[filter] = it
                        }
                }
                KeyframeProperties(time, segmentId, KeyframeType.VIDEO, false).apply {
                    params = map
                }
            }
    }

    /**
     * Reads a single named filter, so the map holds at most one entry, keyed by filterType.
     */
    private fun getKeyframe(
        segmentId: String,
        time: Int,
        materialType: Int,
        filterType: String,
        type: KeyframeType
    ): KeyframeProperties {
        return LinkedHashMap<String, String>()
            .let { map ->
                val keyframeState = KeyframeProperties(time, segmentId, type, false)
                val videoFilterIndex =
                    keyframeProxyCallback.getFilterIndex(segmentId, materialType, filterType)
                // As with the filter case, only negative indices count as absent.
                if (videoFilterIndex >= 0) {
                    editor.getKeyFrameParam(videoFilterIndex, time)
                        ?.takeIf {
                            it.isNotBlank()
                        }
                        ?.let {
                            map[filterType] = it
                        }
                }
                keyframeState.apply {
                    params = map
                }
            }
    }

    /**
     * KeyframeProxy treats a negative filter index as absent and a clip index of -11011 as
     * failure.
     */
    interface KeyframeProxyCallback {
        fun getVideoClipIndex(segmentId: String): Int
        fun getFilterIndex(
            segmentId: String,
            materialType: Int,
            filterType: String
        ): Int
    }
}
