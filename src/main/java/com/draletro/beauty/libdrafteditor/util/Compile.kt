/*
 * Gson-mapped encoder settings: an encode mode string plus defaulted hardware and software
 * parameter blocks.
 */
package com.draletro.beauty.libdrafteditor.util

import com.google.gson.annotations.SerializedName

data class Compile(
    @SerializedName("encode_mode")
    val encodeMode: String = "",
    @SerializedName("hw")
    val hw: Hw = Hw(),
    @SerializedName("sw")
    val sw: Sw = Sw()
)
