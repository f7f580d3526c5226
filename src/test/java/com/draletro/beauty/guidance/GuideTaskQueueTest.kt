package com.draletro.beauty.guidance

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuideTaskQueueTest {

    @After
    fun tearDown() {
        GuideTaskQueue.clearTasks()
        GuidanceHelper.setGuideShowing(false)
        CreatorUserGuideView.showingTips = false
    }

    @Test
    fun guidesRunOneAtATimeInOrderAndWaitWhileThePublishPageShows() {
        val ran = mutableListOf<String>()
        GuideTaskQueue.enqueue { ran.add("first") }
        GuideTaskQueue.enqueue { ran.add("second") }

        GuidanceHelper.setGuideShowing(true)
        GuideTaskQueue.run()
        assertEquals(emptyList<String>(), ran)

        GuidanceHelper.setGuideShowing(false)
        GuideTaskQueue.run()
        assertEquals(listOf("first"), ran)

        // the first guide's tip is still up: the second waits
        GuideTaskQueue.run()
        assertEquals(listOf("first"), ran)

        CreatorUserGuideView.showingTips = false
        GuideTaskQueue.run()
        assertEquals(listOf("first", "second"), ran)
        assertTrue(!GuideTaskQueue.hasTasks())
    }

    @Test
    fun hidingAllTipsDropsTheQueuedGuides() {
        GuideTaskQueue.enqueue { }
        GuideTaskQueue.enqueue { }
        GuidanceTips.hideAll()
        assertTrue(!GuideTaskQueue.hasTasks())
    }
}
