package com.draletro.beauty.libstorage.prefs

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceStorageTest {

    @Test
    fun valuesWrittenAreReadBackAndMissingKeysGiveTheirDefaults() {
        val app = RuntimeEnvironment.getApplication()
        val storage = PreferenceStorage.getInstance(app)

        assertEquals("", storage.getString("key_used_start_deep_link"))
        assertEquals("{}", storage.getStringWithDefault("KEY_AWEME_SHARE_DISPLAY_ID_MAP", "{}"))
        assertEquals(-1, storage.getInt("smart_beauty_group"))
        assertFalse(storage.getBoolean("is_user_just_agree_private"))

        storage.write("key_used_start_deep_link", "app://main")
        storage.putInt("smart_beauty_group", 2)
        storage.putBoolean("is_user_just_agree_private", true)

        assertEquals("app://main", storage.getString("key_used_start_deep_link"))
        assertEquals(2, storage.getIntWithDefault("smart_beauty_group", -1))
        assertTrue(storage.getBoolean("is_user_just_agree_private"))
        assertEquals("app://main", app.getSharedPreferences("preferences", 0).getString("key_used_start_deep_link", null))
    }
}
