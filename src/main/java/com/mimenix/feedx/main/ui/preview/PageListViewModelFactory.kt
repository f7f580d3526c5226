/*
 * Wraps the page list view model lookup in a function with no arguments. Calling it asks the host
 * activity's ViewModelProvider, built with b_2.Dc(), for a modelClass instance.
 */
package com.mimenix.feedx.main.ui.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.b_2
import kotlin.reflect.KClass

/**
 * 从宿主 Activity 获取 ViewModel：以 viewModelClass 的类名为 key，创建 modelClass 的实例
 */
class PageListViewModelFactory(
    private val fragment: Fragment,
    private val modelClass: KClass<out JediViewModel<*>>,
    private val viewModelClass: KClass<out JediViewModel<*>>
) : () -> JediViewModel<*> {

    @Suppress("UNCHECKED_CAST")
    fun createViewModel(): JediViewModel<*> {
        // Throws IllegalStateException if the fragment is not attached. A repeated call with the
        // same key returns the stored instance.
        return ViewModelProviders.of(fragment.requireActivity(), b_2.Dc()).get(viewModelClass.java.name, modelClass.java)
    }

    override fun invoke(): JediViewModel<*> {
        return createViewModel()
    }
}
