package com.draletro.beauty.mc.preview.di.module

import dagger.MapKey
import kotlin.annotation.MustBeDocumented

/**
 * describe:注解类型
 */
@MapKey
@MustBeDocumented
@kotlin.annotation.Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelKey
