package com.mimenix.feedx.homepage

import com.bytedance.router.annotation.RouteUri
import com.mimenix.feedx.base.ui.BaseFragmentActivity

/**
 * The creator profile opened by the route //user/homepage: the user named by its user_id (an
 * extra, or the link's query parameter).
 */
@RouteUri
class HomePageActivity : BaseFragmentActivity() {

    override val contentFragment: HomePageFragment by lazy {
        val userId = (intent.getStringExtra("user_id") ?: intent.data?.getQueryParameter("user_id"))?.toLongOrNull() ?: 0L
        HomePageFragment.newInstance(userId, this, haveBackIcon = true)
    }
}
