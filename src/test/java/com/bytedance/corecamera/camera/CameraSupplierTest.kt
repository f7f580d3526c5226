package com.bytedance.corecamera.camera

import android.app.Application
import android.view.SurfaceView
import com.bytedance.corecamera.CoreCamera
import com.bytedance.corecamera.capture.PictureSizeConfig
import com.bytedance.corecamera.record.DefaultRecordSizeProvider
import com.bytedance.corecamera.state.CameraState
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.render.VERenderSurfaceView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraSupplierTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun supplier(): CameraSupplier {
        CoreCamera.context = context
        val recorder = VERecorder(context.filesDir.absolutePath, context, VERenderSurfaceView(SurfaceView(context)))
        return CameraSupplier(CameraState(), recorder, DefaultPreviewSizeConfig(), PictureSizeConfig(),
            DefaultRecordSizeProvider(), GravitySensorListener(context, RecorderRotationUpdater(recorder)))
    }

    @Test
    fun fpsRangeIsTheWidestWhoseUpperBoundReachesTheTargetFps() {
        // without a config provider the target is 30 fps
        val supplier = supplier()
        assertArrayEquals(intArrayOf(7, 30), supplier.selectFpsRange(listOf(intArrayOf(7, 24), intArrayOf(15, 30), intArrayOf(7, 30))))
        assertNull(supplier.selectFpsRange(listOf(intArrayOf(7, 24), intArrayOf(15, 25))))
    }

    @Test
    fun detectionSampleDividesTheFrameByItsShortEdgeAndStaysEven() {
        val supplier = supplier()
        assertEquals(android.graphics.Point(360, 640), supplier.calcDetectSample(1080, 1920))
        assertEquals(android.graphics.Point(540, 960), supplier.calcDetectSample(2160, 3840))
        assertEquals(android.graphics.Point(300, 260), supplier.calcDetectSample(600, 520))
        assertEquals(android.graphics.Point(600, 400), supplier.calcDetectSample(600, 400))
    }
}
