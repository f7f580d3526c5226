package com.draletro.beauty.guidance

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    @Test
    fun aTransparentPartDimsTheGuideAroundIt() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val guide = CreatorUserGuideView(parent.context)
        parent.addView(guide, FrameLayout.LayoutParams(100, 100))
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 100, 100)
        guide.setTransparentPart(Rect(0, 0, 10, 10))

        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        parent.draw(Canvas(bitmap))

        assertEquals(128, Color.alpha(bitmap.getPixel(50, 50)))
    }
}
