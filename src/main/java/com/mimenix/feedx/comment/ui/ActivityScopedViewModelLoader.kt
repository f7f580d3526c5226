/*
 * Returns a JediViewModel held by the fragment's host activity, so fragments in that activity that
 * use the same key class share one instance.
 */
package com.mimenix.feedx.comment.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.ViewModelFactories
import kotlin.reflect.KClass

class ActivityScopedViewModelLoader(private val fragment: Fragment, private val viewModelClass: KClass<out JediViewModel>, private val keyClass: KClass<out JediViewModel>) : () -> JediViewModel {

    /* invoke */
    override operator fun invoke(): JediViewModel {

        // The lookup key is keyClass's JVM name, so two different key classes give two separate
        // instances even when viewModelClass is the same.
        return ViewModelProviders.of(fragment.requireActivity(), ViewModelFactories.defaultFactory()).get(keyClass.java.name, viewModelClass.java)
    }
}
