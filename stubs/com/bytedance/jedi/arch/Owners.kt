/*
 * Stand-in for the Jedi framework (com.bytedance.jedi, the maker's internal MVVM library): the
 * roles of the things that hold and observe view models.
 */
package com.bytedance.jedi.arch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Whoever receives a view model's state changes. */
interface IdentitySubscriber

/** A view holder or view that a view model subscription is bound to. */
interface d

/** Hands out the factory that builds this owner's view models. */
interface x {
    fun DJ(): ViewModelProvider.Factory
}

typealias ViewModelFactoryOwner = x

/** Thrown by the look-up factory when the store asked holds no view model under the key. */
class y(message: String) : IllegalStateException(message)

/**
 * The look-up factory: ViewModelProviders.of(owner, b_2.Dc()).get(key, cls) answers the view
 * model that owner's store already holds under key, and throws [y] when it holds none.
 */
object b_2 {
    private val lookUp = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            throw y("no ${modelClass.name} in this store")
        }
    }

    @JvmStatic
    fun Dc(): ViewModelProvider.Factory = lookUp
}

/** The look-up factory (b_2.Dc). */
fun Dc(): ViewModelProvider.Factory = b_2.Dc()

object ViewModelFactories {
    @JvmStatic
    fun defaultFactory(): ViewModelProvider.Factory = b_2.Dc()
}
