/*
 * Marks an Int parameter as holding a toast duration, kept in source only.
 */
package com.draletro.beauty.utils

@Retention(AnnotationRetention.SOURCE)
annotation class ToastDuration
