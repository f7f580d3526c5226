/*
 * A fun interface with a single method, so a Kotlin lambda can implement it.
 */
package com.lm.components.network

fun interface ColdStartListener {
    fun onColdStartFinish()
}
