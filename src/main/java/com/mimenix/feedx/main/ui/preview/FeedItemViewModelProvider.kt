/*
 * Returns the view model kept in the fragment's store under the given key, or builds one through
 * the fragment's factory when none of that class is stored, then runs per-call setup.
 */
package com.mimenix.feedx.main.ui.preview

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.p
import com.bytedance.jedi.arch.x
import com.mimenix.feedx.main.model.FeedItemViewModel
import android.os.Bundle
import kotlin.reflect.KClass

class FeedItemViewModelProvider(
    private val fragment: Fragment,
    private val keyProvider: () -> String,
    private val viewModelClass: KClass<out JediViewModel>,
    private val initializer: (p, Bundle?) -> p
) : () -> JediViewModel {
    override fun invoke(): JediViewModel {
        return ViewModelProviders.of(fragment, (fragment as x).DJ())
            .get(keyProvider.invoke(), viewModelClass.java)
            .apply {
                // The safe call skips b whenever the lookup yields null.
                Dp().x(FeedItemViewModel::class.java)?.b(this)
                // Arguments are null when the fragment was created without a bundle.
                a {
                    initializer(this, fragment.arguments)
                }
            }
    }
}
