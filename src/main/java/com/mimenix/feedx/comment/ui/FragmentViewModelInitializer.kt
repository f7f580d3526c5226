/*
 * Gets or creates a JediViewModel held by the fragment itself. The fragment's own factory builds
 * it, and it is stored under the string from keyProvider. If the view model has a binder for
 * CommentViewModel, the instance is bound to it. Last, the initializer builds the starting state
 * from the fragment's arguments.
 */
package com.mimenix.feedx.comment.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.State
import com.bytedance.jedi.arch.ViewModelFactoryOwner
import com.mimenix.feedx.comment.model.CommentViewModel
import kotlin.reflect.KClass

/**
 * The fragment must implement ViewModelFactoryOwner, or the cast below throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class FragmentViewModelInitializer(private val fragment: Fragment,
                                   private val keyProvider: kotlin.Function0<String>,
                                   private val viewModelClass: KClass<out JediViewModel>,
                                   private val initializer: (State, Bundle?) -> State) : () -> JediViewModel {

    /* invoke */
    override operator fun invoke(): JediViewModel {

        // Fragment scoped view model
        val viewModelProvider: ViewModelProvider = ViewModelProviders.of(fragment, (fragment as ViewModelFactoryOwner).viewModelFactory)
        // The same key returns the same instance for as long as the fragment's view model store
        // lives.
        val viewModel: JediViewModel = viewModelProvider.get(keyProvider(), viewModelClass.java)
        
        val commentViewModelPool = viewModel.viewModelBinders().binderFor(CommentViewModel::class.java)
        // When no binder is found for CommentViewModel, binding is skipped.
        commentViewModelPool?.bind(viewModel)

        // The initializer gets the current state and fragment.arguments, which may be null.
        viewModel.initialize { initializer(this, fragment.arguments) }

        return viewModel
    }
}
