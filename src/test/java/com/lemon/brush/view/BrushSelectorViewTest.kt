package com.lemon.brush.view

import android.app.Application
import android.view.View
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrushSelectorViewTest {

    @Test
    fun theDotShowsOnlyOnTheSelectedItemThatAsksForIt() {
        val view = BrushSelectorView(RuntimeEnvironment.getApplication())

        view.setContentText(R.string.brush_quit_query_content, true)
        assertEquals(View.GONE, view.point.visibility)
        view.setIsSelected(true)
        assertEquals(View.VISIBLE, view.point.visibility)
        assertEquals(true, view.contentTv.isSelected)

        view.setContentText(R.string.brush_quit_query_content, false)
        assertEquals(View.GONE, view.point.visibility)
        view.setIsSelected(true)
        assertEquals(View.GONE, view.point.visibility)
    }
}
