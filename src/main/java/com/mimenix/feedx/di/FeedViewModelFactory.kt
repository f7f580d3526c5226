/*
 * Builds view models from an injected map of classes to providers. It uses the first provider
 * whose key class is the requested class or a subtype of it.
 */
package com.mimenix.feedx.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class FeedViewModelFactory @Inject constructor(
        private val creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>
    ) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<out ViewModel>? = null
        for ((key, value) in creators) {
            // Map iteration order decides the winner when several keys match, such as a request
            // for ViewModel itself.
            if (modelClass.isAssignableFrom(key)) {
                creator = value
                break
            }
        }
        if (creator == null) throw IllegalArgumentException("unknown model class $modelClass")

        try {
            return creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
