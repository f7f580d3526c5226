/*
 * A callback that receives the latest SettingsValues, which may be null, and can be written as a
 * lambda.
 */
package com.lm.components.settings

fun interface SettingsListener {
    fun onSettingsChanged(values: SettingsValues?)
}
