package com.bytedance.corecamera.state

import android.app.Application
import com.bytedance.corecamera.state.flash.FlashMode
import com.ss.android.vesdk.VEPreviewRadio
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraStateFieldsTest {

    @Test
    fun releaseResetsListedFieldsAndKeepsTheOthers() {
        val fields = CameraStateFields()
        var resets = 0
        fields.flashStrategy.addListener(object : ParamListener<FlashMode> {
            override fun onChanged(fromUser: Boolean, value: FlashMode) {}
            override fun onReset() {
                resets++
            }
        })
        fields.flashStrategy.changeValue(FlashMode.TORCH)
        fields.sensorFocusEnabled.updateValue(true)
        fields.previewRadio.setValue(VEPreviewRadio.RADIO_1_1)
        fields.timeout.putValue(1000)
        fields.exposure.putValue(0.8f)

        fields.release()

        assertEquals(FlashMode.OFF, fields.flashStrategy.value)
        assertFalse(fields.sensorFocusEnabled.value)
        assertEquals(VEPreviewRadio.RADIO_FULL, fields.previewRadio.value)
        assertEquals(1, resets)
        // timeout and exposure are in neither list, so release keeps them
        assertEquals(1000, fields.timeout.value)
        assertEquals(0.8f, fields.exposure.value, 0f)
    }

    @Test
    fun uiParamsFillRatioAndFlash() {
        val fields = CameraStateFields()
        val params = com.bytedance.corecamera.CameraUiParams.CameraUiParamsBuilder()
            .withPreviewRatio(VEPreviewRadio.RADIO_3_4)
            .build()
        params.flashMode = FlashMode.ON
        fields.applyUiParams(params)
        assertEquals(VEPreviewRadio.RADIO_3_4, fields.previewRadio.value)
        assertEquals(FlashMode.ON, fields.flashStrategy.value)
    }
}
