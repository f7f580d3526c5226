/*
 * Shared callback that does nothing when invoked and returns Unit.
 */
package com.mimenix.feedx.main.ui.preview

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
