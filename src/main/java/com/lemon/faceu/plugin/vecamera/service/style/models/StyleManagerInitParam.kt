/*
 * Immutable holder for two strings, each defaulting to empty, with data-class equality and copy.
 */
package com.lemon.faceu.plugin.vecamera.service.style.models

data class StyleManagerInitParam(
    val builtInResourcePath: String = "", //内置风格
    val textPlaceHolder: String = "",
)
