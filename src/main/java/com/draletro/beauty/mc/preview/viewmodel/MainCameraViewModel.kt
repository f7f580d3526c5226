/*
 * Tracks which of three camera scenes is active and announces each change. switchScene accepts
 * only a listed scene that differs from the current one. It then records the new scene, sets
 * EffectApplyTracker.filterSource to "inviter" for the assist scene and "none" otherwise, and
 * posts a SceneChange holding the new and previous scenes. Observers registered through
 * observeSceneChange receive it on the main thread. mainEventLiveData is a separate public channel
 * that this class never writes.
 */
package com.draletro.beauty.mc.preview.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.draletro.beauty.launch.EffectApplyTracker
import javax.inject.Inject

class MainCameraViewModel @Inject constructor() : ViewModel() {

    companion object {
        const val MAIN_SCENE: String = "main_module_scene"
        const val ASSIST_SCENE: String = "assist_module_scene_main"
        const val CREATOR_SCENE: String = "creator_module_scene"

        /**
         * switchScene checks membership in this list, so a scene name must be in it to be
         * selectable.
         */
        val SCENES = mutableListOf(MAIN_SCENE, CREATOR_SCENE, ASSIST_SCENE)

    }

    private val TAG = "MainCameraViewModel"

    var isSceneLocked = false
    /**
     * Starts as the main scene, so calling switchScene(MAIN_SCENE) on a new model returns false
     * and posts nothing.
     */
    private var currentScene: String = MAIN_SCENE

    private val sceneChangeLiveData = MutableLiveData<SceneChange>()

    val mainEventLiveData = MutableLiveData<MainEvent>()

    val isAssistScene: Boolean
        get() = currentScene == ASSIST_SCENE

    /**
     * The auto save switch as it was when this device became the main camera of an assist
     * link; the switch goes back to it when the link is reset.
     */
    var autoSaveBeforeAssist = false

    fun observeSceneChange(owner: LifecycleOwner, observer: Observer<SceneChange>) {
        sceneChangeLiveData.observe(owner, observer)
    }

    /**
     * Returns true only when the scene actually changed; unknown or repeated names leave state and
     * filterSource as they were.
     */
    fun switchScene(scene: String): Boolean {
        if (SCENES.contains(scene) && scene != currentScene) {
            val last = currentScene
            currentScene = scene

            EffectApplyTracker.filterSource = if (currentScene == ASSIST_SCENE) {
                "inviter"
            } else {
                "none"
            }

            // postValue delivers on the main thread later; if several changes are posted before
            // delivery, observers see only the latest.
            sceneChangeLiveData.postValue(SceneChange(scene, last))
            return true
        }
        return false
    }



    data class SceneChange(var next: String, var last: String)

    data class MainEvent(var event: String) {
        companion object
    }
}
