package com.bytedance.strategy.corecamera

import android.app.Application
import com.bytedance.strategy.StrategySettingsFacade
import com.bytedance.util.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HdPreviewManagerTest {

    private fun settings(list: String) = """{"time_stamp":"1","hd_preview_config":{"is_enable":true,
        "hd_preview_white_or_black":"$list","hd_preview_reference_samples":2,
        "hd_preview_reference_up_percent":0.5,"hd_preview_reference_down_percent":0.5,
        "hd_preview_up_fps":25,"hd_preview_down_fps":15,"min_available_duration":1}}"""

    @Test
    fun hdPreviewFollowsTheMeasuredFpsAndTheModelList() {
        AppContextHolder.attach(RuntimeEnvironment.getApplication(), "1", null)
        StrategySettingsFacade.updateSettings(settings(""))
        val manager = HdPreviewManager.instance

        // No samples yet: a model outside the white list waits for fast normal previews.
        assertFalse(manager.isEnable())
        manager.applyHdMode(false)
        manager.savePreviewRecord(30, 5)
        manager.savePreviewRecord(28, 5)
        assertTrue(manager.isEnable())

        // A black-listed model never previews in HD.
        StrategySettingsFacade.updateSettings(settings("black").replace("\"1\"", "\"2\""))
        assertFalse(manager.isEnable())
        StrategySettingsFacade.updateSettings(settings(""))
        assertTrue(manager.isEnable())

        // Slow HD previews turn it off again.
        val size = manager.getPreviewSizeFor(true)
        assertEquals(1080 to 1440, size.width to size.height)
        manager.savePreviewRecord(12, 5)
        manager.savePreviewRecord(10, 5)
        assertFalse(manager.isEnable())
        assertEquals(4, manager.getPreviewRecordDao().count())

        // An HD preview keeps only the newest records up to the limit.
        StrategySettingsFacade.updateSettings(settings("").replace("\"1\"", "\"3\"")
            .replace("\"is_enable\":true,", "\"is_enable\":true,\"preview_local_records_limit\":2,"))
        manager.prepareHdPreview()
        assertEquals(listOf(10, 12), manager.getPreviewRecordDao().getAll().map { it.avgFps })
    }
}
