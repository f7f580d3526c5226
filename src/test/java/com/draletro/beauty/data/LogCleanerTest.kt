package com.draletro.beauty.data

import android.app.Application
import android.os.Environment
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LogCleanerTest {

    @Test
    fun logsOlderThanFiveDaysGoAtMostOnceADayAndOthersStay() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val dir = File(app.filesDir, "logs").apply { mkdirs() }
        Constants.logDir = dir.absolutePath
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        val old = File(dir, "Fu_20200101_1.flog").apply { writeText("x") }
        val recent = File(dir, "Fu_${today}_1.flog").apply { writeText("x") }
        val undated = File(dir, "Fu_latest__1.flog").apply { writeText("x") }
        val other = File(dir, "app.xlog").apply { writeText("x") }

        // the start's StorageWarmupTask loads the settings first; reads then see the last sweep's time at once
        SysConfigStorage.getInstance().preloadKVData()
        LogCleaner().start()
        assertFalse(old.exists())
        assertTrue(recent.exists())
        assertTrue("a name without a date is kept", undated.exists())
        assertTrue("a log of another name is kept", other.exists())

        val oldAgain = File(dir, "Fu_20200102_1.flog").apply { writeText("x") }
        LogCleaner().start()
        assertTrue("the sweep runs once a day", oldAgain.exists())
    }
}
