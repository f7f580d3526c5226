/*
 * Stand-in for the Jedi framework (com.bytedance.jedi, the maker's internal MVVM library): the
 * fragment's view model delegate in the form whose view model class is the property's type.
 */
package com.bytedance.jedi.arch.ext.viewmodel

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.State
import com.bytedance.jedi.arch.x
import com.bytedance.jedi.arch.viewModel as classViewModel

/** The fragment's view model of class VM, as com.bytedance.jedi.arch.viewModel(VM::class, argumentsAcceptor) makes it. */
inline fun <F, reified VM : JediViewModel<S>, S : State> F.viewModel(
    noinline argumentsAcceptor: S.(Bundle?) -> S
): Lazy<VM> where F : Fragment, F : x = classViewModel(VM::class, argumentsAcceptor)
