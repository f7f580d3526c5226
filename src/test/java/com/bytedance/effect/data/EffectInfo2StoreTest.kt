package com.bytedance.effect.data

import android.app.Application
import com.bytedance.effect.adjust.DbSchema
import com.bytedance.effect.adjust.EffectDbHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EffectInfo2StoreTest {

    @Test
    fun changedEffectIsWrittenToTheEffectTableAndReadBack() {
        val stored = EffectInfo2("1001", "Soft", 0, false, 5)
        val fresh = EffectInfo2("1001", "Soft", 0, false, 5)
        fresh.md5 = "abc"
        fresh.version = 7
        fresh.downloaded = true
        fresh.previewUrl = "https://host/preview.png"

        val changes = stored.countChanges(fresh)
        assertTrue(changes >= 4)
        val values = stored.toContentValues()
        values.put(DbSchema.EffectTable.effectId.name, stored.effectId)
        // A new md5 resets the download state in the same write.
        assertEquals(0, values.getAsInteger(DbSchema.EffectTable.DOWNLOAD_STATUS.name))
        assertEquals("", values.getAsString(DbSchema.EffectTable.UNZIP_PATH.name))

        val db = EffectDbHelper(RuntimeEnvironment.getApplication()).writableDatabase
        assertNotEquals(-1L, db.insert("effect_info", null, values))
        db.query("effect_info", null, null, null, null, null, null).use { cursor ->
            assertTrue(cursor.moveToFirst())
            assertEquals("abc", cursor.getString(cursor.getColumnIndexOrThrow("md5")))
            assertEquals(7, cursor.getInt(cursor.getColumnIndexOrThrow("version")))
            assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow("downloaded")))
            assertEquals("https://host/preview.png", cursor.getString(cursor.getColumnIndexOrThrow("preview_url")))
        }
        // The written columns are cleared: a second write holds nothing.
        assertEquals(0, stored.toContentValues().size())
    }
}
