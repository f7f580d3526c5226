package com.mimenix.gallery.ui

import com.mimenix.gallery.GalleryListener
import com.mimenix.gallery.SelectableItem
import com.mimenix.gallery.media.MediaItem
import com.mimenix.gallery.media.MediaLoader

/**
 * What a gallery screen lists and how a tap on an item acts: the media type mask (see
 * [MediaLoader]), whether items show a select state (without it a tap selects), the selection they
 * go to, and the close action and request scene of the screen.
 */
class GalleryConfig private constructor(
    private val mediaType: Int,
    private val showSelectState: Boolean,
    private val selector: GalleryListener<SelectableItem>
) {
    private var closeAction: (() -> Unit)? = null
    private var requestScene = ""
    private val importedPaths = mutableSetOf<String>()
    private var mediaFilter: (MediaItem) -> Boolean = { true }
    private var unselectableTip = ""
    private var reportAction: ((String) -> Unit)? = null

    fun getMediaType() = mediaType

    fun getSelector() = selector

    fun setCloseAction(action: () -> Unit) {
        closeAction = action
    }

    fun getCloseAction() = closeAction

    fun setRequestScene(scene: String) {
        requestScene = scene
    }

    /** The scene that asked for the gallery, reported as where the pick came from. */
    fun getEnterFrom() = requestScene

    /** The paths the caller already uses; their items show the imported badge. */
    fun getImportedPaths(): MutableSet<String> = importedPaths

    /** The screen's own rule for items it can't take (e.g. a clip too short for its slot). */
    fun setMediaFilter(filter: (MediaItem) -> Boolean) {
        mediaFilter = filter
    }

    /**
     * Items of a type the screen did not ask for, or that its media filter turns away, get the
     * unselectable mask.
     */
    fun getSelectableFilter(): (MediaItem) -> Boolean = { item ->
        (if (item.type == 0) mediaType and MediaLoader.MEDIA_TYPE_IMAGE != 0
        else mediaType and MediaLoader.MEDIA_TYPE_VIDEO != 0) && mediaFilter(item)
    }

    fun getImportSupportedFilter(): (MediaItem) -> Boolean = { true }

    fun isClickToSelect() = !showSelectState

    fun setUnselectableTip(tip: String) {
        unselectableTip = tip
    }

    fun getUnselectableTip() = unselectableTip

    /** Where the screen's actions (an item picked: "add") are reported besides the gallery's event. */
    fun setReportAction(action: (String) -> Unit) {
        reportAction = action
    }

    fun getReportAction() = reportAction

    class GalleryConfigBuilder {
        private var mediaType = MediaLoader.MEDIA_TYPE_IMAGE or MediaLoader.MEDIA_TYPE_VIDEO
        private var showSelectState = true
        private var selector: GalleryListener<SelectableItem>? = null

        fun setMediaType(type: Int) {
            mediaType = type
        }

        fun setShowSelectState(show: Boolean) {
            showSelectState = show
        }

        fun setSelector(listener: GalleryListener<SelectableItem>) {
            selector = listener
        }

        fun build() = GalleryConfig(mediaType, showSelectState, requireNotNull(selector) { "no selector" })
    }
}
