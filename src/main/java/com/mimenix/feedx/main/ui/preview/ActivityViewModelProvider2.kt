package com.mimenix.feedx.main.ui.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.b_2
import kotlin.reflect.KClass

/**
 * Same activity-scoped lookup as ActivityViewModelProvider, keyed by the key class name.
 */
class ActivityViewModelProvider2(
    private val fragment: Fragment,
    private val viewModelClass: KClass<out JediViewModel>,
    private val keyClass: KClass<*>
) : () -> JediViewModel {
    override fun invoke(): JediViewModel {
        // A view model already stored under this key is returned as is, and a new one is built
        // only on first access.
        return ViewModelProviders.of(fragment.requireActivity(), b_2.Dc())
            .get(keyClass.java.name, viewModelClass.java)
    }
}
