/*
 * Error callback that ignores both the subscriber and the throwable it receives.
 */
package com.mimenix.feedx.main.ui.preview

import com.bytedance.jedi.arch.IdentitySubscriber

internal object IgnoreErrorSubscriber : (IdentitySubscriber, Throwable) -> Unit {
    override fun invoke(subscriber: IdentitySubscriber, error: Throwable) {}
}
