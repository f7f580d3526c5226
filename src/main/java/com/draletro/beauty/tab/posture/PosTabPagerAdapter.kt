/*
 * Specialises TabPagerAdapter for posture tabs by sending category click reports to
 * PoseGameHelper. Page creation stays with the factory passed to the superclass.
 */
package com.draletro.beauty.tab.posture

import com.draletro.beauty.mc.preview.panel.module.pose.stats.PoseGameHelper
import com.draletro.beauty.tab.TabPageFactory
import com.draletro.beauty.tab.TabPagerAdapter

class PosTabPagerAdapter<T: Any>(factory: TabPageFactory) :
    TabPagerAdapter<T>(factory) {

    override fun reportPage(
        categoryName: String?,
        categoryId: String?,
        isShowReddot: Boolean,
        enterFromMerge: String?,
        status: String?,
        usedStatus: Boolean?
    ) {
        // All six arguments are forwarded unchanged, nulls included.
        PoseGameHelper.reportCategoryClick(
            categoryName,
            categoryId,
            isShowReddot,
            enterFromMerge,
            status,
            usedStatus
        )
    }
}
