/*
 * Routable activity whose content is a SearchFragment, created once on first access and built with
 * this activity.
 */
package com.mimenix.feedx.search

import com.bytedance.router.annotation.RouteUri
import com.mimenix.feedx.base.ui.BaseFragmentActivity

@RouteUri
class SearchActivity : BaseFragmentActivity() {

    override val contentFragment: SearchFragment by lazy {
        SearchFragment.newInstance(this)
    }
}
