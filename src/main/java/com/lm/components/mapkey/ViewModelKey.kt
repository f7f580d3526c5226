package com.lm.components.mapkey

import dagger.MapKey

/**
 * Dagger map key for functions; it must stay visible at runtime.
 */
@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ViewModelKey
