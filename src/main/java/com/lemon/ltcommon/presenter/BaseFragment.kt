/*
 * Base fragment that inflates a layout chosen by the subclass and, once the view exists, runs data
 * setup and then view setup.
 */
package com.lemon.ltcommon.presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import java.util.HashMap

abstract class BaseFragment : Fragment() {

    private var cachedViews: HashMap<*, *>? = null

    protected abstract fun getLayoutId(): Int

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs before initView, so a subclass can copy its arguments Bundle, which may be
        // null, into fields that initView then uses.
        initData(arguments)
        initView(view)
    }

    protected open fun initData(data: Bundle?) {
    }

    protected abstract fun initView(view: View)

    fun clearCachedViews() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
