/*
 * Dagger map key that lets provider functions contribute entries keyed by a ViewModel class, kept
 * at runtime.
 */
package com.lm.components.mapkey

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.reflect.KClass

@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
