package com.mimenix.feedx.main.ui.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.b_2
import kotlin.reflect.KClass

/**
 * Fetches the view model from the activity store, so fragments of the same activity that use the
 * same key class share one instance.
 */
class ActivityViewModelProvider(
    private val fragment: Fragment,
    private val viewModelClass: KClass<out JediViewModel>,
    private val keyClass: KClass<*>
) : () -> JediViewModel {
    override fun invoke(): JediViewModel {
        // The key is the key class name, not the view model class, so two view model types under
        // one key would collide.
        // A view model already stored under this key is returned as is, and a new one is built
        // only on first access.
        return ViewModelProviders.of(fragment.requireActivity(), b_2.Dc())
            .get(keyClass.java.name, viewModelClass.java)
    }
}
