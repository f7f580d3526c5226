/*
 * A shared function object that accepts a Boolean and ignores it.
 */
package com.draletro.beauty.assist.fragment

internal object BooleanAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // no op
    }
}
