package com.draletro.beauty.mc.preview.creator.layer

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.lorsavia.lite.creator.bean.PanelMsgInfo
import com.lorsavia.lite.creator.bean.PanelType
import com.lorsavia.lite.creator.core.PanelHostViewModel
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.draletro.beauty.mc.preview.creator.CreatorStyleHelper
import com.draletro.beauty.mc.preview.page.CreatorPreviewPage
import com.lm.components.log.Logger

/**
 * Presenter of the creator page's layers: it holds the layer list the style engine reported last,
 * tells the panels when it changes and decides how the page leaves on back.
 */
class CreatorPresenter {

    /**
     * What the creator page offers the presenter and the panels it drives.
     */
    interface Host {
        fun openGallery(
            requestCode: Int,
            getPathMode: Boolean,
            cropMode: Boolean,
            supportGif: Boolean,
            onlyPhotoMedia: Boolean,
            ratio: Int? = null
        )

        fun dispatchCameraTouch(event: MotionEvent)

        fun getCreatorPageController(): CreatorPreviewPage

        fun getFloatWindowController(): CreatorStyleHelper?

        fun getStyleController(): StyleProjectHandler

        fun openPublishPage()

        /**
         * Leaves the page without exporting; onEngineReleased runs once the engines are released.
         */
        fun exitEngine(onEngineReleased: (() -> Unit)?)

        /**
         * Exports the project (saving the draft) and leaves the page.
         */
        fun exit(from: String)

        fun save(from: String)
    }

    private var host: Host? = null
    private var context: Context? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private val layers = mutableListOf<Layer>()
    private var audioBarShowing = false

    fun bind(contentView: View, context: Context, host: Host, lifecycleOwner: LifecycleOwner) {
        this.context = context
        this.host = host
        this.lifecycleOwner = lifecycleOwner
        Logger.d(TAG, "bind: contentView = $contentView")
    }

    fun updateLayerList(layerList: List<Layer>) {
        layers.clear()
        layers.addAll(layerList)
    }

    /**
     * Hands the current layer list to the panels.
     */
    fun refreshLayerPanel() {
        PanelHostViewModel.getInstance()
            .sendMessage(PanelMsgInfo(PanelType.PANEL_TYPE_ALL, MSG_LAYER_LIST), layers.toList())
    }

    fun isLayerEmpty(): Boolean = layers.isEmpty()

    fun showAudioBar(show: Boolean) {
        audioBarShowing = show
        PanelHostViewModel.getInstance()
            .sendMessage(PanelMsgInfo(PanelType.PANEL_TYPE_ALL, MSG_AUDIO_BAR), show)
    }

    /**
     * The refresh button is offered only while there are layers to refresh.
     */
    fun updateRefreshBtnVisibility() {
        PanelHostViewModel.getInstance()
            .sendMessage(PanelMsgInfo(PanelType.PANEL_TYPE_ALL, MSG_REFRESH_BUTTON), !isLayerEmpty())
    }

    /**
     * Back on the page: with no layer there is nothing to save, so the page leaves without an
     * export; otherwise it exports (saving the draft) and leaves.
     */
    fun tryExit() {
        val host = host ?: return
        if (isLayerEmpty()) {
            host.exitEngine(null)
        } else {
            host.exit(EXIT_FROM_BACK)
        }
    }

    /**
     * The presenter starts no activity of its own; results of the page's requests are handled by
     * the page and its publish page.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d(TAG, "onActivityResult: requestCode = $requestCode, resultCode = $resultCode")
    }

    fun onResume() {
        refreshLayerPanel()
        if (audioBarShowing) {
            showAudioBar(true)
        }
    }

    fun onDestroy() {
        layers.clear()
        host = null
        context = null
        lifecycleOwner = null
    }

    companion object {
        private const val TAG = "CreatorPresenter"
        private const val EXIT_FROM_BACK = "back"
        private const val MSG_LAYER_LIST = "on_layer_list_changed"
        private const val MSG_AUDIO_BAR = "show_audio_bar"
        private const val MSG_REFRESH_BUTTON = "refresh_button_visible"
    }
}
