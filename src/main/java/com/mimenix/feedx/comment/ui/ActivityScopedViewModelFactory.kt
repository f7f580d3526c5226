/*
 * Returns a JediViewModel scoped to the fragment's host activity, so fragments in the same
 * activity asking with the same key class get one shared instance.
 */
package com.mimenix.feedx.comment.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.ViewModelFactories
import kotlin.reflect.KClass

class ActivityScopedViewModelFactory(private val fragment: Fragment, private val viewModelClass: KClass<out JediViewModel>, private val keyClass: KClass<out JediViewModel>) : () -> JediViewModel {

    /* invoke */
    override operator fun invoke(): JediViewModel {

        // The instance is stored under keyClass's name, not viewModelClass's. requireActivity
        // throws if the fragment is not attached.
        return ViewModelProviders.of(fragment.requireActivity(), ViewModelFactories.defaultFactory()).get(keyClass.java.name, viewModelClass.java)
    }
}
