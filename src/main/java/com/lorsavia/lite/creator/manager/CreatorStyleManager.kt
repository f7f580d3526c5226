package com.lorsavia.lite.creator.manager

import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerMusicFeatureType
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.CameraStyleEngine
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.BaseFeatureHandler
import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftPanelTypes
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.models.AudioClip

/**
 * The creator page's view of the style being edited in the camera scene: its music and its
 * layers.
 */
object CreatorStyleManager {

    /**
     * The project's music, when the style has one: the page applies and plays it once the
     * style's layers are back (a reopened draft). Null before the camera style engine exists.
     */
    fun getPendingAudio(): AudioClip? {
        val projectHandler = cameraEngine()?.getStyleProjectHandler() ?: return null
        if (!projectHandler.getStyleParam().hasMusic) {
            return null
        }
        return projectHandler.getMusicInfo()
    }

    /**
     * Sets the clip as the style's music trigger (path, trim range, volume, fades).
     */
    fun applyAudio(clip: AudioClip) {
        val faceHandler = cameraEngine()?.getFaceHandler() ?: return
        val musicTrigger = TriggerMusicFeatureType(
            uuid = "",
            path = clip.audioPath,
            rangeStart = clip.trimIn,
            rangeEnd = clip.trimOut,
            duration = clip.duration,
            maxRange = clip.duration
        ).apply {
            setMusicExtra(clip.volume, clip.fadeIn, clip.fadeOut)
        }
        faceHandler.setMusicFeature(musicTrigger)
    }

    /**
     * The draft layers of the camera scene's style, empty before its engine exists.
     */
    fun getLayerItems(): List<Layer> {
        val handler = cameraEngine()?.getStyleFeatureHandler() as? BaseFeatureHandler ?: return emptyList()
        return handler.getDraftLayers()
    }

    /**
     * A mode layer follows the face (the draft's follow types) rather than staying put on the
     * picture.
     */
    fun isModeLayer(panelType: String): Boolean = DraftPanelTypes.followTypes.contains(panelType)

    private fun cameraEngine(): CameraStyleEngine? {
        if (!StyleEngineManager.hasService(ComponentScene.CAMERA_SCENE)) {
            return null
        }
        return StyleEngineManager.getService<CameraStyleEngine>(ComponentScene.CAMERA_SCENE)
    }
}
