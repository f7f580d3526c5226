/*
 * Base activity that gives every screen a common root layout, an optional fake status bar view, a
 * wrapped locale context and three disposable groups tied to the lifecycle. onCreate builds the
 * view tree in a fixed order: it sets the root, puts subclass content into base_container, picks
 * which fake status bar view to use, styles it through applyStatusBarLayout, then hands control to
 * handleIntent and initContainer. Subclasses supply layoutId or createCustomView, and they may
 * override statusBarColor and isFakeStatusBarEnabled.
 */
package com.mimenix.infrastructure.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.lorsavia.liteinternational.R
import com.mimenix.infrastructure.ui.enterFullScreenMode
import com.mimenix.infrastructure.ui.isLightModeStatusBarSupported
import com.mimenix.infrastructure.ui.setStatusBarLightMode
import com.mimenix.infrastructure.ui.setStatusBarTransparent
import com.mimenix.infrastructure.util.AppLanguageUtils
import com.mimenix.infrastructure.util.StatusBarUtils
import io.reactivex.disposables.CompositeDisposable

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Returned by the default isFakeStatusBarEnabled, and nothing here sets it to true, so only an
     * override turns on the light-mode branch.
     */
    private var fakeStatusBarEnabled: Boolean = false
    private var fakeStatusBarView: View? = null
    /**
     * True when the subclass content has its own id_fake_status_bar. In that case the container
     * gets no top padding, because the bar already sits inside the content.
     */
    private var fakeStatusBarInContainer = false

    /**
     * Stays -1 until applyStatusBarLayout runs. After that it holds the real status bar height, or
     * 0 when statusBarColor is 0.
     */
    private var statusBarHeight: Int = -1

    /**
     * ARGB value for translucent black. A subclass that returns 0 hides the fake bar and removes
     * the container's top padding.
     */
    protected open val statusBarColor: Int = 0xbd000000.toInt()

    private val savedStatusBarHeight: Int = statusBarHeight
    /**
     * Each group is disposed in its matching callback: onPause, onStop or onDestroy.
     */
    private val pauseDisposables = CompositeDisposable()
    private val stopDisposables = CompositeDisposable()
    private val destroyDisposables = CompositeDisposable()

    protected open fun isFakeStatusBarEnabled() = fakeStatusBarEnabled

    open fun createCustomView(): View? = null

    private fun applyStatusBarLayout() {
        if (isFakeStatusBarEnabled()) {
            // When light mode is not supported, the fake bar is hidden and the method returns
            // early. The window is then not made transparent or full screen, and no padding is
            // applied.
            if (!isLightModeStatusBarSupported()) {
                fakeStatusBarView?.visibility = View.GONE
                return
            }
            // This branch runs only when the check above is true, so the call always passes true.
            setStatusBarLightMode(isFakeStatusBarEnabled())
        }

        setStatusBarTransparent()
        enterFullScreenMode()

        fakeStatusBarView?.run {
            visibility = if (statusBarColor != 0) View.VISIBLE else View.GONE
            setBackgroundColor(statusBarColor)
        }

        // Zeroing the height when there is no color keeps the content from being pushed down under
        // an invisible bar.
        statusBarHeight = if (statusBarColor != 0) StatusBarUtils.getStatusBarHeight() else 0
        fakeStatusBarView?.layoutParams?.apply {
            height = statusBarHeight

        }

        // Padding base_container by the bar height keeps its content below the translucent status
        // bar area.
        if (!fakeStatusBarInContainer)
            findViewById<FrameLayout>(R.id.base_container).setPadding(
                0,
                statusBarHeight,
                0,
                0
            )

    }

    protected open fun handleIntent(intent: Intent?) {

    }

    protected abstract val layoutId: Int

    protected abstract fun initContainer(container: ViewGroup)

    /**
     * Every activity's resources go through AppLanguageUtils so they use the saved app language. A
     * null context is passed to super unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            super.attachBaseContext(newBase)
        } else {
            super.attachBaseContext(AppLanguageUtils.wrapContext(newBase))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_activity_root)
        fakeStatusBarView = findViewById(R.id.id_fake_status_bar)

        // A non-null custom view replaces inflation of layoutId completely.
        val customLayout = createCustomView();
        if (customLayout == null) {
            layoutInflater.inflate(
                layoutId,
                findViewById<FrameLayout>(R.id.base_container),
                true
            )
        } else {
            findViewById<FrameLayout>(R.id.base_container).addView(customLayout)
        }

        // Reassign fake status bar to container's sub view if existed
        findViewById<FrameLayout>(R.id.base_container).findViewById<View>(R.id.id_fake_status_bar)
            ?.let {
                // The root bar is hidden so only one fake bar shows. This must run before
                // applyStatusBarLayout so that the correct view gets styled and the padding
                // decision is correct.
                fakeStatusBarView?.visibility = View.GONE
                fakeStatusBarView = it
                fakeStatusBarInContainer = true
            }

        actionBar?.hide()
        applyStatusBarLayout()
        handleIntent(intent)
        // Called last, so subclasses get a container that is already filled and padded.
        initContainer(findViewById(R.id.base_container))
    }

    override fun onDestroy() {
        destroyDisposables.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        pauseDisposables.dispose()
        super.onPause()
    }

    override fun onStop() {
        stopDisposables.dispose()
        super.onStop()
    }
}
