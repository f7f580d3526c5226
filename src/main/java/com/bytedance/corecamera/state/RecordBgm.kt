/*
 * Value holder for a background music path, its trimIn and trimOut, and two private fields.
 */
package com.bytedance.corecamera.state

data class RecordBgm(
    private val selectedMusic: Any?,
    private val panelIndex: Int,
    var bgmPath: String,
    var trimIn: Int,
    var trimOut: Int,
)
