/*
 * Hosts a tab pager fragment as this activity's content, building it on the first access of
 * contentFragment.
 */
package com.mimenix.feedx.main.ui

import com.mimenix.feedx.base.ui.BaseContentFragment
import com.mimenix.feedx.base.ui.BaseFragmentActivity

class CutSameFeedActivity : BaseFragmentActivity() {

    companion object Factory

    private val contentFragmentLazy = lazy {
        MainTabViewPagerFragment.newInstance(this)
    }

    override val contentFragment: BaseContentFragment? by contentFragmentLazy
}
