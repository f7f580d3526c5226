/*
 * Wraps a lambda in a back-press callback and registers it with the dispatcher in one call,
 * returning the callback so it can later be disabled or removed.
 */
package androidx.modyoIo.activity

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.LifecycleOwner

public fun OnBackPressedDispatcher.addCallback(
    owner: LifecycleOwner? = null,
    enabled: Boolean = true,
    onBackPressed: OnBackPressedCallback.() -> Unit
): OnBackPressedCallback = object : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() = onBackPressed()
}.also {
    // With an owner, registration follows that lifecycle; without one, the callback stays
    // registered until removed.
    if (owner != null) {
        addCallback(owner, it)
    } else {
        addCallback(it)
    }
}
