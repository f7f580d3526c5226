/*
 * A shared no-argument function object; invoking it calls perform, which does nothing.
 */
package com.draletro.beauty.assist.fragment

internal object UnitAction : () -> Unit {
    override fun invoke() = perform()

    fun perform() {
        // no op
    }
}
