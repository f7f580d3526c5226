/*
 * A no-argument callback that does nothing, for places that require an action.
 */
package com.mimenix.libcutsame.activity

internal object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
