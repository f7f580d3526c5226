/*
 * Fetches the view model stored under a key computed on each call in the fragment's own store,
 * then runs extra setup on it with the fragment's arguments.
 */
package com.mimenix.feedx.main.ui.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.p
import com.bytedance.jedi.arch.x
import com.mimenix.feedx.main.model.AuthorItemViewModel
import android.os.Bundle
import kotlin.reflect.KClass

class AuthorItemViewModelProvider(
    private val fragment: Fragment,
    private val keyProvider: () -> String,
    private val viewModelClass: KClass<out JediViewModel>,
    private val initializer: (p, Bundle?) -> p
) : () -> JediViewModel {
    override fun invoke(): JediViewModel {
        // The cast throws ClassCastException unless the fragment also implements x.
        return ViewModelProviders.of(fragment, (fragment as x).DJ())
            .get(keyProvider.invoke(), viewModelClass.java)
            .apply {
                // This block runs on every invoke, including when a stored instance is reused.
                Dp().x(AuthorItemViewModel::class.java)?.b(this)
                a { initializer(this, fragment.arguments) }
            }
    }
}
