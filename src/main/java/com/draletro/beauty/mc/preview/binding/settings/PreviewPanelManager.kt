package com.draletro.beauty.mc.preview.binding.settings

import android.view.View
import androidx.fragment.app.FragmentManager
import com.draletro.beauty.audio.AudioReporter
import com.draletro.beauty.audio.operation.OperationConfig
import com.draletro.beauty.mc.preview.panel.music.MusicFlags
import com.draletro.beauty.mc.preview.panel.music.MusicPanelBase
import com.draletro.beauty.mc.preview.music.control.MusicImportController
import com.draletro.beauty.mc.preview.music.control.MusicOperationController
import com.draletro.beauty.mc.preview.music.control.MusicPlayer
import com.lemon.faceu.common.utils.metadata.Scene
import java.util.Stack

/**
 * Music panels aggregation
 */
class PreviewPanelManager(
    private val scene: Scene,
    manager: FragmentManager,
    operationContainerView: View,
    private val importContainerView: View
) {

    /**
     * Each panel appears here at most once, because every push is guarded by a contains check.
     * popPanel hides panels newest first.
     */
    val panelStack = Stack<MusicPanelBase<*>>()

    /**
     * Preview page music entry
     */
    private val musicPanel = MusicOperationController(scene, operationContainerView, manager)

    /**
     * Select music from import
     */
    private val importPanel = MusicImportController(scene, importContainerView, manager)

    /**
     * Both controllers get the same player. The import dismiss callback reads it through
     * importPanel to check looping.
     */
    fun setEditorTool(editorTool: MusicPlayer) {
        musicPanel.editorTool = editorTool
        importPanel.editorTool = editorTool
    }

    /**
     * Get operations
     */
    fun getMusicOperation(): OperationConfig {
        return musicPanel.operationConfig
    }

    /**
     * Attach operation panel
     */
    fun attachMusicPanel() {
        musicPanel.attachFragment()
        // The operation panel is read only after attachFragment, so the import panel gets the
        // panel of the attached fragment.
        importPanel.operationPanel = musicPanel.operationPanel
    }

    /**
     * Hide operation panel
     */
    fun hideMusicPanel() {
        musicPanel.hide()
    }

    /**
     * Get music selected
     */
    fun getSelectedMusic() = musicPanel.selectedMusic

    /**
     * Release music selected
     */
    fun releaseMusic() {
        musicPanel.clearSelection()
    }

    /**
     * Show music operation panel
     */
    fun showMusicPanel() {
        AudioReporter.reportEntranceClick()
        musicPanel.show(true)
        // show(true) may attach the fragment first, so the operation panel is read again
        // afterwards.
        importPanel.operationPanel = musicPanel.operationPanel
        if (!panelStack.contains(musicPanel))
            panelStack.push(musicPanel)
    }

    /**
     * pop stack panel
     */
    fun popPanel(): Boolean {
        // Returns false on an empty stack so the caller can handle the back action itself.
        // Otherwise only the top panel is hidden.
        if (!panelStack.isEmpty()) {
            panelStack.pop().hide()
            return true
        }
        return false
    }

    /**
     * Whether the import container is not visible
     */
    fun isImportHidden() = importContainerView.visibility != View.VISIBLE

    /**
     * play state change callback
     */
    fun setStateListener(listener: (Boolean, Int?) -> Unit) {
        musicPanel.playCallback = listener
    }

    fun onDestroy() {
        musicPanel.destroy()
        importPanel.destroy()
    }

    /**
     * This block uses musicPanel, importPanel and panelStack. It relies on them being initialized
     * above, since Kotlin runs initializers in declaration order.
     */
    init {
        // Opening import enables volume and pauses the shared player. The import panel is shown
        // without animation and pushed above the music panel.
        musicPanel.extractCallback = { music, tabIndex ->
            MusicFlags.setVolumeEnabled(true)
            AudioReporter.reportImportPageEnter()
            musicPanel.editorTool?.pause()

            // A null tab index keeps the import panel's current tab.
            if (tabIndex != null) {
                importPanel.tabIndex = tabIndex
            }
            importPanel.show(animate = false)
            if (!panelStack.contains(importPanel))
                panelStack.push(importPanel)
        }
        // Pops whatever panel is on top, not necessarily the import panel. Volume stays enabled
        // only while a music is selected. MusicFlags also ignores the disable while locked.
        importPanel.dismissCallback = {
            popPanel()
            val editTool = importPanel.editorTool
            if (editTool == null || !editTool.hasSelectedMusic()) {
                MusicFlags.setVolumeEnabled(false)
            }
        }
    }
}
