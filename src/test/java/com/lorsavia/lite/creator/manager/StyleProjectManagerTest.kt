package com.lorsavia.lite.creator.manager

import android.app.Application
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.draft.ProjectDraftManager
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleEffect
import com.lorsavia.lite.creator.callback.CameraEventDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StyleProjectManagerTest {

    @Test
    fun aPublishedProjectIsKeptAndOpensAgainAsADraftWithChanges() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        val worker = CameraEventDispatcher()

        // what the creator page does with a new project, up to its publishing
        val project = StyleProjectManager(null, worker)
        assertFalse(project.isStyleDirty())
        var draftPath = ""
        project.prepareDraftPath {
            draftPath = it
            project.setDraftManager(ProjectDraftManager(it))
        }
        assertTrue(File(draftPath).isDirectory)
        assertTrue(project.getStyleParam().needSyncDisplayName)
        val published = mutableListOf<StyleEffect?>()
        project.addTaskCallback(object : Callback<StyleEffect> {
            override fun onResult(result: StyleEffect?) {
                published.add(result)
            }
        })
        project.updateProjectInfo("my look", true)
        project.onPublished()
        assertEquals(listOf("my look"), published.map { it?.displayName })
        assertEquals(draftPath, published[0]?.draftPath)
        val saved = CountDownLatch(1)
        worker.post { saved.countDown() }
        assertTrue(saved.await(5, TimeUnit.SECONDS))

        // the page opened again on the same package
        val reopened = StyleProjectManager(project.getStyleId(), worker)
        assertTrue(reopened.isStyleDirty())
        assertEquals("my look", reopened.getStyleName())
        assertFalse(reopened.getStyleParam().needSyncDisplayName)
        worker.quit()
    }
}
