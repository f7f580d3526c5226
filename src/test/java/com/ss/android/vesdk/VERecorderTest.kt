package com.ss.android.vesdk

import android.app.Application
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ss.android.vesdk.render.VERenderSurfaceView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VERecorderTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun recorderOn(view: SurfaceView): VERecorder {
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return VERecorder(context.filesDir.absolutePath, context, VERenderSurfaceView(view))
    }

    @Test
    fun previewRatioLaysTheViewOutAndRejectsSizesOfAnotherShape() {
        val view = SurfaceView(context)
        val recorder = recorderOn(view)
        val screenWidth = context.resources.displayMetrics.widthPixels

        // a 9:16 request with a 3:4 size is refused and the view keeps its layout
        recorder.setPreviewRatio(VEPreviewRadio.RADIO_9_16, VESize(720, 960), null, null, 0, context)
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view.layoutParams.height)

        recorder.setPreviewRatio(VEPreviewRadio.RADIO_3_4, VESize(720, 960), null, null, 0, context)
        assertEquals(screenWidth, view.layoutParams.width)
        assertEquals((screenWidth.toFloat() / 3 * 4).toInt(), view.layoutParams.height)
    }
}
