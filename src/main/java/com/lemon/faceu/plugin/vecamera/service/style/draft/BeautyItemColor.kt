/*
 * A named colour with its hex text, both exposed to Gson.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft

import com.google.gson.annotations.Expose

data class BeautyItemColor( // kdlint-ignore
        @Expose
        val name: String,
        @Expose
        val hex: String
)
