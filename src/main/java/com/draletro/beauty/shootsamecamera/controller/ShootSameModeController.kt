/*
 * Turns a "mode" entry from a bundle into a switch of camera mode, and reports whether music is
 * recording. Child events from any source reuse that bundle handling.
 */
package com.draletro.beauty.shootsamecamera.controller

import android.os.Bundle
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.deeplink.DeepLinkController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import javax.inject.Inject

class ShootSameModeController @Inject constructor() : DeepLinkController() {

    @Inject
    lateinit var cameraTypeController: CameraTypeController

    @Inject
    lateinit var musicController: MusicPanel

    /**
     * Acts only when the key is present. "normal" and "video" switch modes. Any other string
     * leaves the mode as it is. Bundle.getString returns the "normal" default when the key maps to
     * null, so a null value switches to normal mode.
     */
    override fun onCamera(bundle: Bundle?) {
        MethodCollector.i(90502)
        if (bundle != null && bundle.containsKey("mode")) {
            val mode = bundle.getString("mode", "normal")
            if ("normal" == mode) {
                cameraTypeController.switchToNormalMode()
            } else if ("video" == mode) {
                cameraTypeController.switchToVideoMode()
            }
        }
        MethodCollector.o(90502)
    }

    override fun isRecordingMusicVideo(): Boolean {
        MethodCollector.i(90500)
        val recording = musicController.isMusicRecording()
        MethodCollector.o(90500)
        return recording
    }

    /**
     * The child name is ignored, and every child event goes through onCamera.
     */
    override fun onChildEvent(child: String, bundle: Bundle?) {
        MethodCollector.i(90501)
        onCamera(bundle)
        MethodCollector.o(90501)
    }

}
