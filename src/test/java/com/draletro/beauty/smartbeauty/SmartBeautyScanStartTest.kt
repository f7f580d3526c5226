package com.draletro.beauty.smartbeauty

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.widget.Button
import android.widget.TextView
import com.bytedance.effect.EffectDataManager
import com.draletro.beauty.smartbeauty.face.SmartBeautyStorage
import com.draletro.beauty.libstorage.prefs.PreferenceStorage
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.dataprovider.config.FilterConfig
import com.lorsavia.liteinternational.R
import com.ss.android.vesdk.TERecorderBase
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo
import com.ss.android.vesdk.faceinfo.VEFaceDetect
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo
import com.ss.android.vesdk.faceinfo.VESmartBeauty
import com.ss.android.vesdk.faceinfo.VESmartBeautyInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.os.Looper

/**
 * The smart-beauty scan, from the start: the camera page opens the guide as
 * SmartBeautyManager.openGuide does; the start button turns the scan on, the engine's detectors
 * (whose listeners the recorder stand-in keeps) report frames: two faces first (the guide asks for
 * one person), then one face inside the frame with its attributes; after the steady wait the
 * guide stores the beauty levels worked out from the face, marks the scan done and closes; the
 * levels are the beauty defaults from then on.
 */
@RunWith(StartRunner::class)
class SmartBeautyScanStartTest {

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("waited for $what", done())
    }

    private fun recorder(guide: SmartBeautyGuideV4Activity): TERecorderBase {
        val field = VERecorder::class.java.getDeclaredField("mRecorder").apply { isAccessible = true }
        return field.get(guide.cameraController!!.getRecorder()) as TERecorderBase
    }

    private fun face(rect: Rect) = VEFaceDetect(rect, 1)

    private fun attributes() = VESmartBeauty().apply {
        gender = 0f; age = 25f
        face = 0.5f; faceScore = 0.99f; faceLong = 0.4f; faceLongScore = 0.99f
        faceWidth = 0.6f; faceWidthScore = 0.99f; faceSmooth = 0.5f; faceSmoothScore = 0.99f
        faceratio = 0.7f; faceratioScore = 0.99f; jaw = 0.3f; jawScore = 0.99f; chin = 0.5f; chinScore = 0.99f
        eye = 0.4f; eyebrowdist = 0.5f; eyebrowdistScore = 0.99f; eyedist = 0.5f; eyedistScore = 0.99f
        eyeshape = 0.6f; eyeshapeScore = 0.99f; foreHead = 0.5f; foreHeadScore = 0.99f
        noseWidth = 0.5f; noseWidthScore = 0.99f; mouthwidth = 0.5f; mouthwidthScore = 0.99f
        lwrinkle = 0.2f; lwrinkleScore = 0.99f; rwrinkle = 0.3f; rwrinkleScore = 0.99f
        leyebag = 0.2f; leyebagScore = 0.99f; reyebag = 0.1f; reyebagScore = 0.99f
    }

    @Test
    fun theScanStoresTheLevelsWorkedOutFromTheFace() {
        val main = StartFlow.launch {}
        StartFlow.cameraOn(main)
        SmartBeautyManager.getInstance().openGuide(main, 7)
        val request = shadowOf(main).nextStartedActivityForResult
        val guide = Robolectric.buildActivity(SmartBeautyGuideV4Activity::class.java, request.intent).setup().get()
        waitFor("the scan effect of the local list") { EffectDataManager.getEffectById("1000") != null }
        assertFalse(SmartBeautyStorage.getInstance().hasRecognized())
        // Before the scan the beauty items start from fixed defaults.
        val fixedDefault = FilterConfig.getDefaultLevelForType(0L, 90004L, null)

        guide.findViewById<Button>(R.id.btn_start_recognition).performClick()
        StartFlow.idle()
        val overlay = guide.findViewById<RecognitionV4View>(R.id.rvv_v4)
        waitFor("the scan frame on screen") { overlay.isShown && overlay.width > 0 }
        overlay.draw(Canvas(Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888)))
        val target = overlay.recognitionRect
        val engine = recorder(guide)
        val faceInfo = engine.faceInfoCallback!!
        // Two people in the frame: the guide asks for one. The detector gives frame pixels, which the
        // camera scales to the view in place.
        val first = Rect(0, 0, 1000, 1000)
        faceInfo.onResult(VEFaceAttributeInfo(emptyArray()), VEFaceDetectInfo(arrayOf(face(first), face(Rect(0, 0, 1000, 1000)))))
        StartFlow.idle()
        assertEquals(guide.getString(R.string.tip_move_face), guide.findViewById<TextView>(R.id.scanTipTv).text.toString())
        val sx = first.width() / 1000f
        val sy = first.height() / 1000f
        // One face in the middle of the scan frame, in frame pixels.
        fun inside() = Rect(((target.centerX() - target.width() * 3 / 10) / sx).toInt(), ((target.centerY() - target.height() * 3 / 10) / sy).toInt(),
            ((target.centerX() + target.width() * 3 / 10) / sx).toInt(), ((target.centerY() + target.height() * 3 / 10) / sy).toInt())

        faceInfo.onResult(VEFaceAttributeInfo(emptyArray()), VEFaceDetectInfo(arrayOf(face(inside()))))
        engine.smartBeautyCallback!!.onResult(VESmartBeautyInfo(arrayOf(attributes())))
        faceInfo.onResult(VEFaceAttributeInfo(emptyArray()), VEFaceDetectInfo(arrayOf(face(inside()))))
        StartFlow.idle()
        assertFalse(SmartBeautyStorage.getInstance().hasRecognized())

        waitFor("the stored levels") { SmartBeautyStorage.getInstance().hasRecognized() }
        waitFor("the guide to close") { guide.isFinishing }
        val config = SmartBeautyStorage.getInstance().config
        assertTrue(SmartBeautyManager.getInstance().isSmartBeautyOpen)
        // Levels worked out from this face's attributes (group 2, a new user's), kept for the camera.
        assertEquals(listOf(36, 30, 58, 50), listOf(config.bigEyeLevel, config.thinNoseLevel, config.chinLevel, config.mouthLevel))
        assertEquals(config.bigEyeLevel, PreferenceStorage.getInstance(guide).getInt("smart_beauty_big_eye"))
        // And they are the beauty values now: the defaults the beauty panel asks for (big eye's slot, 90004).
        assertTrue(fixedDefault != config.bigEyeLevel)
        assertEquals(config.bigEyeLevel, FilterConfig.getDefaultLevelForType(0L, 90004L, null))
    }
}
