package com.mimenix.feedx.base.ui

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.mimenix.feedx.R
import com.mimenix.feedx.base.FmProvider
import com.mimenix.infrastructure.base.BaseActivity

/**
 * An activity of the feed that shows one content fragment in its container.
 */
abstract class BaseFragmentActivity : BaseActivity(), FmProvider {

    abstract val contentFragment: BaseContentFragment?

    override val layoutId: Int = R.layout.activity_feed_fragment

    override fun initContainer(container: ViewGroup) {
        val content = container.findViewById<ViewGroup>(R.id.feedFragmentContainer)
        showContent(content)
        onContentViewSet(content)
    }

    /** Puts the content fragment (when there is one) in its container. */
    protected open fun showContent(contentView: ViewGroup) {
        val fragment = contentFragment
        if (fragment != null && supportFragmentManager.findFragmentById(R.id.feedFragmentContainer) == null) {
            supportFragmentManager.beginTransaction().add(R.id.feedFragmentContainer, fragment).commitNow()
        }
    }

    /** Called once the content fragment is in its container. */
    protected open fun onContentViewSet(contentView: ViewGroup) {
    }

    override fun provideFragmentManager(): FragmentManager? = supportFragmentManager

    override fun onBackPressed() {
        if (contentFragment?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }
}
