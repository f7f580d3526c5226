/*
 * Holds an assist action's type, countdown value and a mutable error string.
 */
package com.draletro.beauty.assist.viewmodel

data class AssistAction(
    val type: String,
    val countDown: Int,
    var err: String = "",
) {
    companion object
}
