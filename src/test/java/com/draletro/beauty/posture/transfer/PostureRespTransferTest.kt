package com.draletro.beauty.posture.transfer

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.draletro.beauty.posture.database.PostureDatabaseHelper
import com.google.gson.Gson
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    @Test
    fun aPoseDatabaseLeftByAnOlderVersionOpensEmptied() {
        val app = RuntimeEnvironment.getApplication()
        // The pose database as version 4 left it, with a category and a pose in it.
        val file = app.getDatabasePath("posture_db").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE posture_type (type_id integer PRIMARY KEY, type_index integer, display_name text, type_posture_list text, remark_name text, type_report_name text)")
            it.execSQL("CREATE TABLE posture_info (resource_id integer PRIMARY KEY, report_name text, extra_info text)")
            it.execSQL("INSERT INTO posture_type (type_id, display_name) VALUES (7, 'Stand')")
            it.execSQL("INSERT INTO posture_info (resource_id) VALUES (1001)")
            it.version = 4
        }
        PostureDatabaseHelper(app).writableDatabase.use { db ->
            for (table in listOf("posture_type", "posture_info")) {
                db.rawQuery("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
            }
        }
    }
}
