/*
 * Turns an optional action into a non-null one that runs the action only when it is present.
 */
package com.mimenix.feedx.comment.ui

class NullableActionWrapper(private val action: kotlin.Function0<Unit>?) : () -> Unit {

    /* invoke */
    override operator fun invoke() {

        action?.invoke()
    }
}
