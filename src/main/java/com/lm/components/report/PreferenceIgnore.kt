package com.lm.components.report

/**
 * 被这个注解的属性会忽略不进行记录读写
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class PreferenceIgnore
