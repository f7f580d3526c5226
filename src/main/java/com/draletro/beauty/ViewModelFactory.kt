/*
 * Builds ViewModels for a ViewModelProvider from an injected map of class-to-provider entries,
 * returning whatever the chosen provider supplies.
 */
package com.draletro.beauty

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
    private val viewModelProviders: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = viewModelProviders[modelClass]
        if (creator == null) {
            // With no exact key, the first entry whose key is the requested class or a subtype
            // wins, so a base-class request gets whichever subclass iterates first.
            for ((key, value) in viewModelProviders) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        return creator.get() as T
    }
}
