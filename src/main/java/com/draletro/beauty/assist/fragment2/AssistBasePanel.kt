/*
 * Base for assist panels that supplies BaseComponent's view model through the fragment's
 * viewModels delegate. Panels bound to the same fragment therefore share one
 * AssistClientViewModel. It also forwards touch-interception flags to the host activity.
 */
package com.draletro.beauty.assist.fragment2

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.draletro.beauty.assist.viewmodel.AssistClientViewModel
import com.draletro.beauty.libbaseuicomponent.base.BaseActivity

abstract class AssistBasePanel : BaseComponent<AssistClientViewModel>() {


    open fun obtainViewModel(owner: Fragment): AssistClientViewModel {
        return owner.viewModels<AssistClientViewModel>().value
    }

    override fun createViewModel(fragment: Fragment): AssistClientViewModel {
        return obtainViewModel(fragment)
    }

    /**
     * The safe cast makes this a no-op when the owner's activity is not a BaseActivity.
     */
    open fun notifyActivity(xIntercept: Boolean) {
        (owner.activity as? BaseActivity)?.setInterceptTouchEvent(xIntercept, this.owner)
    }

}
