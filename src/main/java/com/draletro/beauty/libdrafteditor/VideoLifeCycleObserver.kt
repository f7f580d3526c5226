/*
 * Ties a TemplateEditorFacade to an Android lifecycle. When the owner starts, playback begins
 * through the facade, and when it stops, playback pauses. The other callbacks only forward to the
 * default implementations. Set the facade's player before registering this observer, because
 * adding it to an already started lifecycle dispatches onStart at once.
 */
package com.draletro.beauty.libdrafteditor

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.log.Logger

class VideoLifeCycleObserver(private val facade: TemplateEditorFacade): DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        MethodCollector.i(72039)
        super.onStart(owner)
        // Starting here rather than in onResume keeps video playing while the owner is visible but
        // not focused.
        facade.playVideo()
        Logger.i("TemplateEditorFacade", "videoLifeCycleObserver : onStart")
        MethodCollector.o(72039)
    }

    override fun onStop(owner: LifecycleOwner) {
        MethodCollector.i(72040)
        super.onPause(owner)
        // Pausing on stop mirrors starting on start, so each visible period begins and ends
        // playback once.
        facade.pauseVideo()
        Logger.i("TemplateEditorFacade", "videoLifeCycleObserver : onPause")
        MethodCollector.o(72040)
    }

}
