package com.lorsavia.lite.creator.callback

import android.app.Application
import com.bytedance.corecamera.state.CameraRenderState
import com.ss.android.vesdk.VEPreviewRadio
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraEventDispatcherTest {

    @Test
    fun renderChangesReachTheCreatorPageAsStartFinishOrStop() {
        val events = LinkedBlockingQueue<String>()
        val dispatcher = CameraEventDispatcher(object : CameraEventListener {
            override fun onCaptureStart(state: CameraRenderState) = events.put("start")
            override fun onCaptureStop(state: CameraRenderState) = events.put("stop")
            override fun onCaptureFinish(state: CameraRenderState) = events.put("finish")
        })

        // render destroyed, render created, ratio changed in the same group, nothing changed
        dispatcher.onCameraRenderStateChanged(CameraRenderState(VEPreviewRadio.RADIO_3_4, false, true, true))
        dispatcher.onCameraRenderStateChanged(CameraRenderState(VEPreviewRadio.RADIO_1_1, true, false, true))
        dispatcher.onCameraRenderStateChanged(CameraRenderState(VEPreviewRadio.RADIO_FULL, false, false, true))
        dispatcher.onCameraRenderStateChanged(CameraRenderState(VEPreviewRadio.RADIO_FULL, false, false, false))

        val told = List(4) { events.poll(5, TimeUnit.SECONDS) }
        dispatcher.quit()
        assertEquals(listOf("start", "finish", "finish", "stop"), told)
    }
}
