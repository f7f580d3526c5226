package com.draletro.beauty.view

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HorizontalListViewTest {

    @Test
    fun aListInflatedFromALayoutShowsItsAdapterItemsInARow() {
        val context = RuntimeEnvironment.getApplication()
        val list = LayoutInflater.from(context).createView(
            HorizontalListView::class.java.name, null, Robolectric.buildAttributeSet().build()
        ) as HorizontalListView
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, listOf("a", "b", "c"))

        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 200)

        assertEquals(listOf("a", "b", "c"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
        assertEquals(list.getChildAt(0).right, list.getChildAt(1).left)
    }
}
