package com.draletro.beauty.libstorage.storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.HandlerThread
import com.draletro.beauty.libstorage.utils.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserConfigStorageTest {

    @Test
    fun savedSettingsReachTheTableAndAClearedOneLeavesIt() {
        val context = RuntimeEnvironment.getApplication()
        val worker = HandlerThread("storage-test").apply { start() }
        AppContext.setCoreProxy(object : AppContext.CoreProxy {
            override fun getStorage(): AccountStorage = throw UnsupportedOperationException()
            override fun getHandlerThread(): HandlerThread = worker
            override fun isReady(): Boolean = true
            override fun getPreferences(): SharedPreferences =
                context.getSharedPreferences("test", Context.MODE_PRIVATE)
            override fun getContext(): Context = context
        })
        val db = AccountDatabase(context, "u1")

        val storage = UserConfigStorage(db)
        storage.setString("20001", "on")
        storage.setInt("20002", 3)
        storage.setString("20003", "gone")
        storage.setString("20003", null)
        storage.close()

        val table = UserConfigStorage(db).queryAllConfigs()
        assertEquals("on", table["20001"])
        assertEquals("3", table["20002"])
        assertFalse(table.containsKey("20003"))
        worker.quitSafely()
    }
}
