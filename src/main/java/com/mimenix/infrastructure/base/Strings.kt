package com.mimenix.infrastructure.base

/** The app's string resId, formatted with args. */
fun getString(resId: Int, vararg args: Any?): String = ResourceUtil.getString(resId, *args)
