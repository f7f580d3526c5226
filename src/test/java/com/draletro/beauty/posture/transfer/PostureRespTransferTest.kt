package com.draletro.beauty.posture.transfer

import android.app.Application
import com.google.gson.Gson
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostureRespTransferTest {

    private val channel = """
        {"panel": "pose", "category": [
          {"id": "7", "name": "Stand", "extra": "{\"label_id\": 42, \"report_name\": \"stand\"}",
           "total_effects": [{"resource_id": "1001", "publish_time": 1700000000,
             "file_url": {"url_list": ["https://cdn/p.zip"]}, "icon_url": {"url_list": ["https://cdn/i.png"]},
             "extra": "{\"report_name\": \"lean\"}", "sdk_extra": "{\"align\": \"left\"}"}]},
          {"id": "8", "name": "Sit", "extra": "", "total_effects": []}]}
    """

    @Test
    fun theEffectChannelBecomesThePostureCategoriesAndTheirResources() {
        val resp = PostureRespTransfer.transform(Gson().fromJson(channel, EffectChannelResponse::class.java))

        assertEquals(-1L, resp.checked_id)
        val stand = resp.category_list[0]
        // the label id in the category's extra wins over its id
        assertEquals(42L, stand.category_id)
        assertEquals("Stand", stand.display_name)
        assertEquals("stand", stand.remark_name)
        val lean = stand.resource_list[0]
        assertEquals(1001L, lean.resource_id)
        assertEquals("https://cdn/p.zip", lean.feature_pack)
        assertEquals("https://cdn/i.png", lean.icon)
        assertEquals("lean", lean.remark_name)
        assertEquals(1700000000L, lean.publishTime)
        assertEquals("{\"align\": \"left\"}", lean.extras)
        // no extra: the category keeps its own id
        assertEquals(8L, resp.category_list[1].category_id)
    }
}
