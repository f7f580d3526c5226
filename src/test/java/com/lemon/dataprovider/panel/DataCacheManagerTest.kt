package com.lemon.dataprovider.panel

import android.app.Application
import com.lemon.faceu.common.core.FuCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataCacheManagerTest {

    /**
     * A new user has the best-beauty badge (15) and the makeup badge (5), both fresh: 15 shows
     * first; once it is dismissed, 5 shows, and once 5 is dismissed, the beauty entry's badge
     * follows its pose child (4).
     */
    @Test
    fun eachDismissedBadgeHandsOverToTheNextOne() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        FuCore.getInstance().markNewUserDone()
        val store = PanelBadgeStore(app)
        val now = System.currentTimeMillis()
        for (key in listOf("15", "5", "4")) {
            store.setShown(key, true)
            store.saveTime(key, now)
        }
        val manager = DataCacheManager()
        manager.attach(app)
        val shown = mutableMapOf<String, Boolean>()
        manager.addObserver { _, notice -> (notice as PanelNotice).let { shown[it.key] = it.show } }

        manager.updateBadge("15")
        assertEquals(true, shown["15"])
        assertEquals(false, shown["5"])

        manager.dismissKey("15")
        assertEquals(false, shown["15"])
        assertEquals(true, shown["5"])
        assertEquals(false, shown["top_level_beauty"])

        manager.dismissKey("5")
        assertEquals(false, shown["5"])
        assertEquals(true, shown["top_level_beauty"])
    }
}
