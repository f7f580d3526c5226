package com.bytedance.effect.data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.bytedance.effect.adjust.EffectDbHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EffectDbUpgradeTest {

    @Test
    fun version3DatabaseKeepsItsRowsAndGainsTheRowModelColumns() {
        val app = RuntimeEnvironment.getApplication()
        val path = app.getDatabasePath("effect_middleware")
        path.parentFile?.mkdirs()
        // A database as version 3 left it: the old columns only.
        SQLiteDatabase.openOrCreateDatabase(path, null).use { old ->
            old.execSQL("create table effect_info (effect_id text, md5 text, display_name text, primary key(effect_id, md5))")
            old.execSQL("create table effect_category (category_id text, primary key(category_id))")
            old.execSQL("insert into effect_info (effect_id, md5, display_name) values ('7', 'm', 'Rose')")
            old.version = 3
        }

        val info = EffectInfo2("7", "Rose", 0, false, 1)
        info.updateVersion(4)
        info.updateDownloadProgress(60, true)
        val db = EffectDbHelper(app).writableDatabase
        assertEquals(1, db.update("effect_info", info.toContentValues(), "effect_id = ?", arrayOf("7")))
        db.query("effect_info", arrayOf("display_name", "version", "progress"), null, null, null, null, null).use { c ->
            assertTrue(c.moveToFirst())
            assertEquals("Rose", c.getString(0))
            assertEquals(4, c.getInt(1))
            assertEquals(60, c.getInt(2))
        }
    }
}
