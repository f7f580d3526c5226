package com.draletro.beauty.filehook

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.lemon.faceu.common.core.FuCore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeletePathGuardTest {

    private lateinit var appFile: String

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        appFile = File(app.filesDir, "cache/a.tmp").absolutePath
    }

    @Test
    fun theAppsOwnFilesMayGoAndSharedPhotoFoldersStayUnderEveryNameCallersUse() {
        val photo = "/storage/emulated/0/DCIM/Camera/IMG_1.jpg"
        val checks = listOf<(String) -> Boolean>(
            DeletePathGuard::checkIfEnabled, DeletePathGuard::canDelete, DeletePathGuard::checkPathIfEnabled,
            DeletePathGuard::isDeletable, DeletePathGuard::isDeleteAllowed, DeletePathGuard::isPathDeletable
        )
        for (check in checks) {
            assertTrue(check(appFile))
            assertFalse(check(photo))
            assertTrue(check("/storage/emulated/0/Music/song.mp3"))
        }
    }
}
