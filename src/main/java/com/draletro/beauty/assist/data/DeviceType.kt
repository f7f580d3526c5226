/*
 * Source-only marker for parameters and types that carry a device platform code.
 */
package com.draletro.beauty.assist.data

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class DeviceType
