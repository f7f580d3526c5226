package com.lemon.dataprovider.style.favorite

import android.app.Application
import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import com.bytedance.util.AppContextHolder
import com.lemon.dataprovider.style.favorite2.FavoriteStyleDbHelper
import com.lemon.faceu.common.core.FuCore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavSyncRecordTest {

    @Test
    fun queryingTheOperationsClosesItsCursor() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.attach(app, "4.1.0", null)
        FuCore.setApplication(app)
        FuCore.initialize(app)
        val cursors = mutableListOf<Cursor>()
        val db = SQLiteDatabase.create { _, driver, table, query -> SQLiteCursor(driver, table, query).also { cursors += it } }
        FavoriteStyleDbHelper(app).onCreate(db)
        // FavSyncRecord reads through its lazy database; it is pointed at this one, which records its cursors.
        val lazy = FavSyncRecord::class.java.getDeclaredField("database\$delegate").apply { isAccessible = true }.get(null)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, db)

        FavSyncRecord.queryFavOperate()

        assertTrue(cursors.single().isClosed)
    }
}
