package com.lm.components.subscribe.storage

import android.app.Application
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
class SharedPrefsHelperTest {

    @Test
    fun writtenValueIsReadBackUntilDeleted() {
        val helper = SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication())
        helper.write("vip_state", "paid_none")
        assertTrue(helper.contains("vip_state"))
        assertEquals("paid_none", helper.getString("vip_state", "unset"))
        helper.delete("vip_state")
        assertFalse(helper.contains("vip_state"))
        assertEquals("unset", helper.getString("vip_state", "unset"))
    }
}
