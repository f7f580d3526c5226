package com.lemon.faceu.common.utils

/**
 * Parses the string as a Long; null or a string that is not a number gives [default].
 */
fun String?.toLongOrDefault(default: Long = 0L): Long = this?.toLongOrNull() ?: default
