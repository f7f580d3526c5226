/*
 * Abstract base for panel widgets that follow a Lifecycle once added to it as an observer: the
 * annotated methods run on the matching events, and subclasses override them. The base only tracks
 * creation in created and holds references to a content view, a container, a context, a
 * PostureViewModel and a listener. Subclasses or owners set and read these through the accessors.
 */
package com.draletro.beauty.mc.preview.panel.module.pose

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lemon.faceu.common.core.FuCore

abstract class Widget : LifecycleObserver,WidgetListener {
    private var contentView: View? = null
    private var container: ViewGroup? = null
    /**
     * Returns 0 unless a subclass overrides it.
     */
    open fun getLayoutId(): Int {
        return 0
    }
    protected fun setContainer(container: ViewGroup?) {
        this.container = container
    }

    protected fun getContainer(): ViewGroup? {
        return container
    }

    private var context: Context? = null

    protected fun setContext(context: Context?) {
        this.context = context
    }

    private var viewModel: PostureViewModel? = null
    fun getViewModel() = viewModel

    private var listener: WidgetListener? = null
    fun setListener(listener: WidgetListener?) {
        this.listener = listener
    }

    fun setViewModel(viewModel: PostureViewModel?) {
        this.viewModel = viewModel
    }

    /**
     * Subclasses that override onCreate or onDestroy must call super, or created stops tracking
     * the lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
        created = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        created = false
    }

    /**
     * Readable by subclasses but changed only by the base onCreate and onDestroy.
     */
    protected var created = false
        get() {
            return field
        }
        private set

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
    }

    protected fun setContentView(view: View?) {
        this.contentView = view
    }

    protected fun getContentView(): View? {
        return this.contentView
    }

    /**
     * Resolves through the FuCore core context, not the context stored with setContext.
     */
    protected fun getColor(id: Int): Int {
        return ContextCompat.getColor(FuCore.getCore().context, id)
    }
}
