/*
 * Hosts one recommendation fragment built from the feed id and title in the launching intent. If
 * the id is missing, the activity finishes and supplies no fragment. It also keeps a lazily
 * created map of views found by id.
 */
package com.mimenix.feedx.recommend

import android.view.View
import com.bytedance.router.annotation.RouteUri
import com.mimenix.feedx.base.ui.BaseContentFragment
import com.mimenix.feedx.base.ui.BaseFragmentActivity

@RouteUri
class FeedRecommendActivity : BaseFragmentActivity() {
    private var viewCache: HashMap<Int, View>? = null

    override val statusBarColor: Int = 0

    private val contentFragmentLazy by lazy {
        // A missing or non-numeric id becomes 0, and 0 counts as no id.
        val feedId = intent?.getStringExtra("key_guide_feed_id")?.toLongOrNull() ?: 0L
        val guideTitle = intent?.getStringExtra("key_guide_title") ?: ""
        if (feedId == 0L) {
            finish()
            null
        } else {
            FeedRecommendFragment.newInstance(this, feedId, guideTitle)
        }
    }

    // Caches view lookups by id
    fun findCachedViewById(resId: Int): View? {
        return (viewCache ?: HashMap<Int, View>().also { viewCache = it })
            .let { cache ->
                if (cache[resId] == null) {
                    // An id with no matching view is not cached, so it is looked up again on each
                    // call.
                    findViewById<View>(resId)?.let {
                        cache[resId] = it
                    }
                }
                cache[resId]
            }
    }

    override val contentFragment: BaseContentFragment?
        get() = contentFragmentLazy

}
