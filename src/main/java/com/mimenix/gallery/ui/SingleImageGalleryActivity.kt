/*
 * Sets up the no-select gallery to show only images, with a RADIO selector that keeps no state.
 * Selecting an item hands it to the static resultCallback and finishes the activity. A back press
 * that handleBackPressed does not handle hands null to the callback instead. finish clears the
 * callback, so it is not kept after the screen closes. The caller sets resultCallback before
 * starting this activity.
 */
package com.mimenix.gallery.ui

import android.graphics.Color
import android.view.ViewGroup
import com.mimenix.gallery.GalleryListener
import com.mimenix.gallery.GalleryResources
import com.mimenix.gallery.SelectableItem
import com.mimenix.gallery.media.MediaItem
import com.mimenix.gallery.media.MediaLoader

/**
 * 单选且只能选图片素材的界面
 */
class SingleImageGalleryActivity : StandardNoSelectGalleryActivity() {
    override val layoutId: Int = GalleryResources.LayoutResources.activity_no_select_state_gallery

    override val statusBarColor: Int = Color.TRANSPARENT

    /**
     * setupContentView runs before the base initView.
     */
    override fun initView(contentView: ViewGroup) {
        setupContentView(contentView)
        super.initView(contentView)
    }

    override fun createConfig(builder: GalleryConfig.GalleryConfigBuilder): GalleryConfig {
        // 只选图片
        builder.setMediaType(MediaLoader.MEDIA_TYPE_IMAGE)
        builder.setShowSelectState(false)
        builder.setSelector(object: GalleryListener<SelectableItem> {
            private val mode = GalleryListener.SelectionMode.RADIO

            override fun getSelectMode() = mode

            override fun select(mediaData: SelectableItem) {
                selectMedia(mediaData as MediaItem)
            }

            override fun unselect(mediaData: SelectableItem) {
                unselectMedia(mediaData as MediaItem)
            }

            // Always returning -1 makes the adapter treat every item as unselected, so each tap
            // goes to select.
            override fun indexOf(mediaData: SelectableItem): Int {
                return indexOfMedia(mediaData as MediaItem)
            }

            override fun clear() {

            }

            // A count of 0 means the adapter's refresh loop after an unselect has nothing to
            // visit.
            override fun getSelectedCount(): Int {
                return 0
            }

            override fun getSelected(index: Int): SelectableItem? {
                return getMediaAt(index)
            }

            fun selectMedia(mediaData: MediaItem) {
                resultCallback?.invoke(mediaData)
                finish()
            }

            fun unselectMedia(mediaData: MediaItem) {

            }


            fun indexOfMedia(mediaData: MediaItem) = -1

            fun getMediaAt(index: Int): MediaItem? {
                return null
            }

        })
        val config = builder.build()
        // Routing close through onBackPressed means the close action also delivers null to the
        // callback.
        config.setCloseAction {
            onBackPressed()
        }
        // The optional "request_scene" extra is forwarded to the config only when present.
        intent?.let {
            it.getStringExtra("request_scene")
                ?.let { requestScene -> config.setRequestScene(requestScene) }
        }
        return config
    }

    /**
     * When handleBackPressed returns true, the press was handled inside the screen and no result
     * is sent.
     */
    override fun onBackPressed() {
        if (!handleBackPressed()) {
            resultCallback?.invoke(null)
            super.onBackPressed()
        }
    }

    override fun finish() {
        resultCallback = null
        super.finish()
    }

    companion object {
        var resultCallback: ((MediaItem?) -> Unit)? = null
    }
}
