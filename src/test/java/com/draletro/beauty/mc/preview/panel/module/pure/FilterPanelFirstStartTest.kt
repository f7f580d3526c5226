package com.draletro.beauty.mc.preview.panel.module.pure

import com.draletro.beauty.mc.preview.panel.module.PanelFlow
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.google.android.material.tabs.TabLayout
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/**
 * On a first start: no effect list is stored and none has come yet, and the filter button
 * opens its panel empty, with no labels, while the page stays.
 */
@RunWith(StartRunner::class)
class FilterPanelFirstStartTest {

    @Test
    fun theFilterPanelOpensBeforeAnyListIsThere() {
        val activity = StartFlow.launch {}
        PanelFlow.settle()
        val filters = PanelFlow.open(activity, R.id.btn_filter, PureFilterFragment::class.java)
        PanelFlow.settle()
        assertEquals(0, filters.requireView().findViewById<TabLayout>(R.id.tl_pure_filter_label).tabCount)
        assertFalse(activity.isFinishing)
    }
}
