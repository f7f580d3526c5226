package com.mimenix.infrastructure.base

import com.lemon.faceu.common.core.FuCore

/**
 * Resource lookups without a Context at hand, through the application's context.
 */
object ResourceUtil {

    fun getString(resId: Int): String = FuCore.getCore().context.getString(resId)

    fun getString(resId: Int, vararg args: Any?): String = FuCore.getCore().context.getString(resId, *args)
}
