/*
 * Wraps the slide view model lookup in a function with no arguments. Calling it asks the host
 * activity's ViewModelProvider, built with b_2.Dc(), for a modelClass instance stored under
 * viewModelClass's class name.
 */
package com.mimenix.feedx.main.ui.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.b_2
import kotlin.reflect.KClass

class SlideViewModelFactory(
    private val fragment: Fragment,
    private val modelClass: KClass<out JediViewModel<*>>,
    private val viewModelClass: KClass<out JediViewModel<*>>
) : () -> JediViewModel<*> {

    @Suppress("UNCHECKED_CAST")
    fun createViewModel(): JediViewModel<*> {
        // The key is the class name, so all callers in one activity share the instance.
        return ViewModelProviders.of(fragment.requireActivity(), b_2.Dc()).get(viewModelClass.java.name, modelClass.java)
    }

    override fun invoke(): JediViewModel<*> {
        return createViewModel()
    }
}
