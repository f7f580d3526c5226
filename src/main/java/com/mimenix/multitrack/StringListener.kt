/*
 * Single-method text callback; being a fun interface, it accepts a lambda.
 */
package com.mimenix.multitrack

fun interface StringListener {
    fun onText(text: String)
}
