package com.mimenix.feedx.main.ui.preview

/**
 * Callback that does nothing.
 */
internal object EmptyAction2 : () -> Unit {
    override fun invoke() {}
}
