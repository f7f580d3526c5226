/*
 * Meets a no-argument action type with a body that does nothing.
 */
package com.mimenix.feedx.comment.ui

class NoOpAction : () -> Unit {

    /* invoke */
    override operator fun invoke() {
    }
}
