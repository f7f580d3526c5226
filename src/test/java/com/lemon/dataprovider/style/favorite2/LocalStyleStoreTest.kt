package com.lemon.dataprovider.style.favorite2

import android.app.Application
import com.bytedance.util.AppContextHolder
import com.lemon.faceu.common.core.FuCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalStyleStoreTest {

    @Test
    fun aLoggedOutSyncReplacesOnlyTheShootSameFavourites() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.attach(app, "4.1.0", null)
        FuCore.setApplication(app)
        FuCore.initialize(app)
        LocalStyleStore.saveEffectIdState(11L, 101L)
        LocalStyleStore.updateOperates(listOf(FavoriteRecordEntity(202L, 202L, 1L, 1002)), LocalStyleStore.SyncMode.RESET)
        assertEquals(listOf(202L), LocalStyleStore.getFavoriteStyleIds())

        LocalStyleStore.saveEffectIdState(11L, 101L)
        LocalStyleStore.updateOperates(
            listOf(FavoriteRecordEntity(303L, 303L, 2L, 1002), FavoriteRecordEntity(404L, 44L, 3L, 1001)),
            LocalStyleStore.SyncMode.ONLY_SHOOT_SAME
        )

        assertEquals(listOf(11L, 303L), LocalStyleStore.getFavoriteStyleIds())
        assertEquals(101L, LocalStyleStore.getFavoriteId(11L))
        assertEquals(11L, LocalStyleStore.getSourceId(101L))
    }
}
