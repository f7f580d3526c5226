/*
 * Stand-in for the Jedi framework (com.bytedance.jedi, the maker's internal MVVM library): the
 * fragment's and the activity's view model delegates.
 */
package com.bytedance.jedi.arch

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import kotlin.reflect.KClass

/**
 * The fragment's view model of [viewModelClass], made by the fragment's factory on first use,
 * registered with its binder and seeded once from the fragment's arguments by [argumentsAcceptor].
 */
fun <F, VM : JediViewModel<S>, S : State> F.viewModel(
    viewModelClass: KClass<VM>,
    argumentsAcceptor: S.(Bundle?) -> S
): Lazy<VM> where F : Fragment, F : x =
    lifecycleAwareLazy(this, { viewModelClass.java.name }) {
        ViewModelProviders.of(this, DJ())
            .get(viewModelClass.java.name, viewModelClass.java)
            .also { vm ->
                vm.Dp().x(viewModelClass.java)?.b(vm)
                vm.a { argumentsAcceptor(arguments) }
            }
    }

/**
 * The activity's view model of [viewModelClass], made by the activity's factory on first use,
 * registered with its binder and seeded once from the intent's extras by [argumentsAcceptor].
 */
fun <A, VM : JediViewModel<S>, S : State> A.viewModel(
    viewModelClass: KClass<VM>,
    argumentsAcceptor: S.(Bundle?) -> S = { this }
): Lazy<VM> where A : FragmentActivity, A : x =
    lifecycleAwareLazy(this, { viewModelClass.java.name }) {
        ViewModelProviders.of(this, DJ())
            .get(viewModelClass.java.name, viewModelClass.java)
            .also { vm ->
                vm.Dp().x(viewModelClass.java)?.b(vm)
                vm.a { argumentsAcceptor(intent?.extras) }
            }
    }
