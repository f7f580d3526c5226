package com.mimenix.feedx.util

/**
 * 标记表示 Toast 显示时长的 int 值
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ToastDuration
