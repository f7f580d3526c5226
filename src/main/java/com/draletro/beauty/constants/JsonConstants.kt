package com.draletro.beauty.constants

/**
 * 空 Json 字符串
 */
val emptyJson = "{}"
