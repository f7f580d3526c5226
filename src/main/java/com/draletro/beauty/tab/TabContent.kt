/*
 * Defines the page that a TabPageFactory returns. The page is bound with tab items, a posture
 * type, a view model, an attached flag and a callback, and it exposes its root View.
 */
package com.draletro.beauty.tab

import android.view.View
import com.draletro.beauty.mc.preview.panel.module.base.BaseViewModel

/**
 * 通用内容展示View
 */
interface TabContent<T : Any> {
    fun bind(
        tabList: List<TabPagerAdapter.TabItem<T>>,
        postureType: PostureType,
        baseViewModel: BaseViewModel,
        attached: Boolean,
        tabCallback: TabPagerAdapter.TabCallback
    )

    fun clear()

    fun getView(): View

    fun isAttached(): Boolean
}
