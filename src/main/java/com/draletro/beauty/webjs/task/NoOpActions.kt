/*
 * Empty enter, exit and visibility hooks that do nothing when called.
 */
package com.draletro.beauty.webjs.task

object NoOpActions {
    fun onEnter() = Unit
    fun onExit() = Unit
    fun setVisible(visible: Boolean) = Unit
}
