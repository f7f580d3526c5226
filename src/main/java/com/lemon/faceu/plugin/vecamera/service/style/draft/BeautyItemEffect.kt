/*
 * Ties a beauty item key to an optional colour, null by default.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft

import com.google.gson.annotations.Expose

data class BeautyItemEffect constructor(@Expose var key: String, @Expose var attrColor: BeautyItemColor? = null)
