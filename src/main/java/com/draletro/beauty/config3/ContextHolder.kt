/*
 * Stores one shared EditContext, which is null until setContext is called; each later call
 * replaces the previous one.
 */
package com.draletro.beauty.config3

object ContextHolder {
    @JvmField
    var context : EditContext? = null
    fun setContext(context : EditContext) {
        this.context = context
    }
}
