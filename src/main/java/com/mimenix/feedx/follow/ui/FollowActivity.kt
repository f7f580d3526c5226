/*
 * Shows the follow tab pager and dismisses any open FollowDialog on destroy.
 */
package com.mimenix.feedx.follow.ui

import com.bytedance.router.annotation.RouteUri
import com.mimenix.feedx.base.ui.BaseFragmentActivity
import com.mimenix.feedx.follow.FollowDialog
import com.mimenix.feedx.main.bean.Author

@RouteUri
class FollowActivity: BaseFragmentActivity() {

    override fun onDestroy() {
        FollowDialog.instance?.dismiss()
        super.onDestroy()
    }

    /**
     * Built on first access with an empty author, tab 0 and this activity as provider.
     */
    override val contentFragment: FollowTabViewPagerFragment by lazy {
        FollowTabViewPagerFragment.newInstance(Author.getEmptyAuthor(), this, 0)
    }
}
